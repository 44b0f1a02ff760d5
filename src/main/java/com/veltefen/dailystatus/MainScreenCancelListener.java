/*
 * Handles a cancelled dialog on the main screen by dismissing it.
 */
package com.veltefen.dailystatus;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class MainScreenCancelListener implements OnCancelListener {
	final ActivityMainScreen screen;
	
	MainScreenCancelListener(ActivityMainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
