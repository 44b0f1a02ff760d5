/*
 * Switches the detail screen to the category picked in the spinner, except on its first selection
 * callback.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

class CategorySpinnerListener implements OnItemSelectedListener {
	final ActivityViewMsgDetail detail;

	CategorySpinnerListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onItemSelected(AdapterView selectSpinner, View arg1, int pos, long arg3) {
		// Hides the spinner's own shown item; any failure here, such as no child view yet, is
		// ignored.
		try {
			((TextView) selectSpinner.getChildAt(0)).setVisibility(View.GONE);
		} catch (Exception e) {

		}

		// The first callback comes from initial setup, so it is skipped and the intent's category
		// stays; setSelection then pins the spinner to currentCategory either way.
		if (!detail.firstSelection) {
			detail.currentCategory = pos;
			detail.displayCategory = detail.currentCategory + 1;
			detail.reloadFavorites();
			detail.refreshDisplay();
		}
		detail.categorySpinner.setSelection(detail.currentCategory);
		detail.firstSelection = false;
	}

	@Override
	public void onNothingSelected(AdapterView arg0) {

	}
}
