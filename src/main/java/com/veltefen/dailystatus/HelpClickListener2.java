package com.veltefen.dailystatus;

import android.content.Intent;
import android.view.View;

//-----------------------------------------------------------------------------HelpClickListener2
class HelpClickListener2 implements View.OnClickListener {

	final ActivityMainScreen screen;

	HelpClickListener2(ActivityMainScreen aThis) {
		this.screen = aThis;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.screen.activity, ActivityHelp.class);
		this.screen.activity.startActivity(i);
		// Finishing means that going back from the help screen does not return to this instance.
		this.screen.activity.finish();
	}

}
