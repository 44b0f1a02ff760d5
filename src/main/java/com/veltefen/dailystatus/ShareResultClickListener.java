/*
 * Click handler that offers the shown message text to a chooser of send targets, copies the same
 * text to the clipboard, and counts the action before maybeShowLoading.
 */
package com.veltefen.dailystatus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.veltefen.util.Constants;

class ShareResultClickListener implements View.OnClickListener {

	final ActivitySearchResult result;

	ShareResultClickListener(ActivitySearchResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		String text = this.result.messageText.getText().toString();
		share.putExtra(android.content.Intent.EXTRA_TEXT, text);
		
		try {
			// Below Honeycomb only the older text clipboard API exists; from Honeycomb on, the
			// text is stored as a plain-text ClipData labelled "Copied Text".
			if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
		        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.result.getSystemService(Context.CLIPBOARD_SERVICE);
		        clipboard.setText(text);
		    } else{
		        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.result.getSystemService(Context.CLIPBOARD_SERVICE);
		        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
		        clipboard.setPrimaryClip(clip);
		    }			
		}catch (Exception e) {
			// A clipboard failure only shows a toast; sharing still goes ahead below.
			Toast.makeText(this.result.activity, R.string.error_clipboard, Toast.LENGTH_LONG).show();
		}

		result.startActivity(Intent.createChooser(share, "Share via"));
		Constants.actionCount++;
		this.result.maybeShowLoading();

	}

}
