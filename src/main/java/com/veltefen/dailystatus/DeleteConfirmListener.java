/*
 * Click handler that calls AppUtils.rateApp with the screen and then dismisses the dialog supplied
 * at construction, so the dialog closes after the call.
 */
package com.veltefen.dailystatus;

import android.app.Dialog;
import android.view.View;
import com.veltefen.util.AppUtils;

class DeleteConfirmListener implements View.OnClickListener {
	final ActivityMainScreen screen;

	private final Dialog dialog;

	DeleteConfirmListener(ActivityMainScreen screen, Dialog alertDialog) {
		this.screen = screen;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.rateApp(this.screen);
		this.dialog.dismiss();

	}

}
