/*
 * Back button handler that shows the previous message, then counts the click toward the
 * loading-dialog threshold.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.Constants;

class BackClickListener implements OnClickListener {
	final ActivityViewMsgDetail detail;

	BackClickListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {
		detail.previousMessage();

		Constants.actionCount++;
		detail.maybeShowLoadingDialog();
	}
}
