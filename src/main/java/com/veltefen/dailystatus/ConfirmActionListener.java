/*
 * Click handler that calls AppUtils.openAppOnMarket with the screen's activity and its
 * internalPrPackage, then dismisses the dialog it was built with.
 */
package com.veltefen.dailystatus;

import android.app.Dialog;
import android.view.View;
import com.veltefen.util.AppUtils;

class ConfirmActionListener implements View.OnClickListener {
	final ActivityMainScreen screen;

	private final Dialog dialog;

	ConfirmActionListener(ActivityMainScreen screen, Dialog alertDialog) {
		this.screen = screen;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openAppOnMarket(this.screen.activity, this.screen.internalPrPackage);
		this.dialog.dismiss();
	}

}
