/*
 * Previous button on the search result screen: steps back one result, then counts the click toward
 * the loading check.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.Constants;

class SearchPrevListener implements OnClickListener {
	final ActivitySearchResult searchResult;

	SearchPrevListener(ActivitySearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void onClick(View arg0) {
		searchResult.showPrevious();
		Constants.actionCount++;
		searchResult.maybeShowLoading();
	}
}
