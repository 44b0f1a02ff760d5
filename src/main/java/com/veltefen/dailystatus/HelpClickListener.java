/*
 * Click handler on the help screen that calls AppUtils.rateApp with that screen.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.AppUtils;

class HelpClickListener implements OnClickListener {
	final ActivityHelp help;
	
	HelpClickListener(ActivityHelp help) {
		this.help = help;
	}
	
	@Override
	public void onClick(View arg0) {
		AppUtils.rateApp(help);
	}	
}
