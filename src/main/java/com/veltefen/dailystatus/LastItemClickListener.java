/*
 * Click handler that moves the category spinner to its last entry and reloads messages for it.
 */
package com.veltefen.dailystatus;

import android.view.View;
import com.veltefen.util.Constants;

class LastItemClickListener implements View.OnClickListener {

	final ActivityMainScreen screen;

	LastItemClickListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// With 5 adapter entries the index becomes 4; an empty adapter would give -1.
		this.screen.categoryIndex = this.screen.categorySpinner.getAdapter().getCount() - 1;
		this.screen.categorySpinner.setSelection(this.screen.categoryIndex);
		this.screen.loadMessages(false);
		// The shared counter is raised before maybeShowLoading runs, so that call sees the new
		// count.
		Constants.actionCount++;
		this.screen.maybeShowLoading();
	}

}
