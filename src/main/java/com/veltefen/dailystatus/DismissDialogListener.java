package com.veltefen.dailystatus;

import android.app.Dialog;
import android.view.View;

//-----------------------------------------------------------------------------DismissDialogListener
class DismissDialogListener implements View.OnClickListener {
	final ActivityMainScreen screen;

	private final Dialog dialog;

	DismissDialogListener(ActivityMainScreen aThis, Dialog alertDialog) {
		this.screen = aThis;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		// This only dismisses the dialog. The stored screen reference is never used by this
		// listener.
		this.dialog.dismiss();
	}

}
