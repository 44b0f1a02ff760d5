/*
 * Handles a cancelled dialog on the main screen by dismissing it.
 */
package com.veltefen.dailystatus;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class MainScreenDismissListener implements OnCancelListener {
	final ActivityMainScreen screen;
	
	MainScreenDismissListener(ActivityMainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
