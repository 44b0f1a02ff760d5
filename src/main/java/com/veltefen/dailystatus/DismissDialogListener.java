/*
 * Click handler whose only action is dismissing the dialog passed to its constructor, closing it
 * without starting anything else.
 */
package com.veltefen.dailystatus;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final ActivityMainScreen screen;

	private final Dialog dialog;

	DismissDialogListener(ActivityMainScreen screen, Dialog alertDialog) {
		this.screen = screen;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
