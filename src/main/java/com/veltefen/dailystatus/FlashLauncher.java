/*
 * Opens the main screen and finishes the flash activity, so it is no longer on the back stack.
 */
package com.veltefen.dailystatus;

import android.content.Intent;

class FlashLauncher implements Runnable {
	final ActivityFlash flash;
	
	FlashLauncher(ActivityFlash flash) {
		this.flash = flash;
	}
	
	@Override
	public void run() {
		final Intent nextScreen = new Intent(flash, ActivityMainScreen.class);
		flash.startActivity(nextScreen);
		flash.finish();
	}
	
}
