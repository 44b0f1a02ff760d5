/*
 * Shares the shown message as plain text through the system chooser, also copying it to the
 * clipboard, then counts the click toward the loading dialog.
 */
package com.veltefen.dailystatus;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.veltefen.util.Constants;

class ShareClickListener implements OnClickListener {
	final ActivityViewMsgDetail detail;

	ShareClickListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		final String copyText = detail.messageView.getText().toString();
		sendIntent.putExtra(Intent.EXTRA_TEXT, copyText);

		try {
			// The copy uses the older android.text ClipboardManager below API 11 and a ClipData on
			// later versions.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(copyText);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) detail
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copied Text", copyText);
				clipboard.setPrimaryClip(clip);
			}
		} catch (Exception e) {
			// A clipboard failure only shows an error toast; the share still goes ahead.
			Toast.makeText(detail.activity, R.string.error_clipboard, Toast.LENGTH_LONG).show();
		}

		// The chooser lets the user pick any app that accepts ACTION_SEND with text/plain.
		detail.startActivity(Intent.createChooser(sendIntent, "Share via"));
		Constants.actionCount++;
		detail.maybeShowLoadingDialog();
	}
}
