/*
 * Shows a long toast saying the status was posted to the Facebook wall, using the activity's base
 * context.
 */
package com.veltefen.dailystatus;

import android.widget.Toast;

class FacebookPostToast implements Runnable {
	final ActivityViewMsgDetail detail;

	FacebookPostToast(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		Toast.makeText(detail.getBaseContext(), "Post status to your Facebook Wall successfully!", Toast.LENGTH_LONG)
				.show();
	}
}
