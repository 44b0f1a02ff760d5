/*
 * Copies the shown message's text to the clipboard, reports the outcome in a toast, and counts the
 * click toward the loading dialog.
 */
package com.veltefen.dailystatus;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.veltefen.util.Constants;

class DetailCopyListener implements OnClickListener {
	final ActivityViewMsgDetail detail;

	DetailCopyListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {
		final String copyText = detail.messageView.getText().toString();
		try {
			// Below API 11 only the older android.text ClipboardManager exists, which takes plain
			// text; newer versions receive a ClipData labelled Copied Text.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(copyText);
			} else {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) detail
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copied Text", copyText);
				clipboard.setPrimaryClip(clip);
			}

			Toast.makeText(detail.activity, R.string.copy_clipboard, Toast.LENGTH_LONG).show();

		} catch (Exception e) {
			// Any failure getting or writing the clipboard shows an error toast instead; the click
			// is still counted below.
			Toast.makeText(detail.activity, R.string.error_clipboard, Toast.LENGTH_LONG).show();
		}
		Constants.actionCount++;
		detail.maybeShowLoadingDialog();
	}
}
