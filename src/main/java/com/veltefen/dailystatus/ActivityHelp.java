/*
 * Help screen: loads a banner ad, scales its two buttons with AppUtils.resizeViews and gives the
 * rate and more-apps buttons separate listeners. Back is intercepted so that it starts the main
 * screen and finishes this one, instead of returning through the activity stack.
 */
package com.veltefen.dailystatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltefen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityHelp extends Activity {
	private Button rateButton;
	private Button moreAppsButton;
	private Activity activity;
	private Boolean initialized = false;
	private List buttons;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		activity = this;
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		rateButton = (Button) findViewById(R.id.btnPleaseRate);
		moreAppsButton = (Button) findViewById(R.id.btnMoreApps);
		buttons = new ArrayList<Button>();
		buttons.add(rateButton);
		buttons.add(moreAppsButton);
		
		AppUtils.resizeViews(buttons, activity);
		rateButton.setOnClickListener(new HelpClickListener(this));
		moreAppsButton.setOnClickListener(new HelpButtonListener(this));
	}

	// Override the onKeyDown() method to capture the back button event:
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key so the default Back handling does not also run. Every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent newIntent = new Intent(this, ActivityMainScreen.class);
			startActivity(newIntent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
