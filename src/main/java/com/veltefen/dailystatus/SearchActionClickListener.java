/*
 * Click handler on the search result screen that advances with showNext, then bumps
 * Constants.actionCount before maybeShowLoading reads it.
 */
package com.veltefen.dailystatus;

import android.view.View;
import com.veltefen.util.Constants;

class SearchActionClickListener implements View.OnClickListener {

	final ActivitySearchResult result;

	SearchActionClickListener(ActivitySearchResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		this.result.showNext();
		Constants.actionCount++;
		this.result.maybeShowLoading();
	}

}
