/*
 * Splash screen: shows the logo scaled for the screen, records a launch and resets the shared
 * action counter. If the stored "version" preference is not 1, it prepares the database first.
 * After 1500 ms, a FlashLauncher posted on a Handler takes over.
 */
package com.veltefen.dailystatus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.veltefen.util.AppRater;
import com.veltefen.util.AppUtils;
import com.veltefen.util.Constants;
import com.veltefen.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityFlash extends Activity {

	private List views;

	private void initViews() {
		ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
		views = new ArrayList();
		views.add(imgLogo);
		AppUtils.resizeViews(views, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash);
		initViews();
		AppRater.recordLaunch(this);
		Constants.actionCount = 0;
		SharedPreferences db = this.getSharedPreferences("database", MODE_PRIVATE);
		// The version is written only after prepareDatabase returns, so a run that throws inside
		// it prepares again on the next launch.
		if (db.getInt("version", 0) != 1) {

			DatabaseHelper myDbHelper = new DatabaseHelper(this);
			myDbHelper.prepareDatabase();

			SharedPreferences.Editor editor = db.edit();
			editor.putInt("version", 1);
			editor.commit();

		}

		new Handler().postDelayed(new FlashLauncher(this),
				1500L);
	}
}
