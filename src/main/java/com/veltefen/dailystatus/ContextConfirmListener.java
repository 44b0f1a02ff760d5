/*
 * Click handler that calls AppUtils.openDeveloperPage with the screen itself rather than its
 * activity, then dismisses the dialog passed to its constructor.
 */
package com.veltefen.dailystatus;

import android.app.Dialog;
import android.view.View;
import com.veltefen.util.AppUtils;

class ContextConfirmListener implements View.OnClickListener {

	final ActivityMainScreen screen;

	private final Dialog dialog;

	ContextConfirmListener(ActivityMainScreen screen, Dialog alertDialog) {
		this.screen = screen;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		AppUtils.openDeveloperPage(this.screen);
		this.dialog.dismiss();
	}

}
