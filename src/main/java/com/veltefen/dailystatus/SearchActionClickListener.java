package com.veltefen.dailystatus;

import android.view.View;
import com.veltefen.util.Constants;

//-----------------------------------------------------------------------------SearchActionClickListener
class SearchActionClickListener implements View.OnClickListener {

	final ActivitySearchResult result;

	SearchActionClickListener(ActivitySearchResult aThis) {
		this.result = aThis;
	}

	@Override
	public void onClick(View v) {
		// This shows the next result, then increments the shared counter and calls
		// maybeShowLoading, in that order.
		this.result.showNext();
		Constants.selectedPosition++;
		this.result.maybeShowLoading();
	}

}
