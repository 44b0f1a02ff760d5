/*
 * Click handler on the help screen that opens the developer page through AppUtils.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.AppUtils;

class HelpButtonListener implements OnClickListener {
	final ActivityHelp help;
	
	HelpButtonListener(ActivityHelp help) {
		this.help = help;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.openDeveloperPage(help);
	}
}
