/*
 * Passes touches on the message view to onMessageTouch, whose result decides whether the event is
 * consumed.
 */
package com.veltefen.dailystatus;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class DetailTouchListener implements OnTouchListener {
	final ActivityViewMsgDetail detail;

	DetailTouchListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detail.onMessageTouch(v, event);
	}
}
