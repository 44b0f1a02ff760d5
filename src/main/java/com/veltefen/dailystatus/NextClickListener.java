/*
 * Next button handler that shows the next message, then counts the click toward the loading-dialog
 * threshold.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.Constants;

class NextClickListener implements OnClickListener {
	final ActivityViewMsgDetail detail;

	NextClickListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.nextMessage();
		Constants.actionCount++;
		detail.maybeShowLoadingDialog();
	}
}
