/*
 * Runs the main screen's search from the dialog's text field. Blank or whitespace-only text just
 * shows a reminder toast and keeps the dialog open; otherwise searchTitle holds the text,
 * loadMessages(true) runs and the dialog closes.
 */
package com.veltefen.dailystatus;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

class SearchDialogConfirmListener implements OnClickListener {
	final ActivityMainScreen screen;
	final private EditText searchText;
	final private Dialog dialog;
	
	SearchDialogConfirmListener(ActivityMainScreen screen, EditText search, Dialog dialog) {
		this.screen = screen;
		this.searchText = search;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		screen.searchTitle = searchText.getText().toString();

		if (screen.searchTitle == null || "".equals(screen.searchTitle.trim())) {
			Toast.makeText(screen.activity, screen.activity.getResources().getString(R.string.search_notify), Toast.LENGTH_LONG).show();
		} else {
			screen.loadMessages(true);
			dialog.dismiss();
		}
	}

}
