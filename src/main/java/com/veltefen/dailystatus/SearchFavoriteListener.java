/*
 * Toggles the bookmark on the shown search result based on the button's tag, swaps icon and tag,
 * then counts the click.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.Constants;

class SearchFavoriteListener implements OnClickListener {
	final ActivitySearchResult searchResult;

	SearchFavoriteListener(ActivitySearchResult searchResult) {
		this.searchResult = searchResult;
	}

	@Override
	public void onClick(View arg0) {
		if ("UN_FAVORITE".equals(searchResult.favorButton.getTag())) {
			searchResult.addBookmark(searchResult.messageText.getText().toString());
			searchResult.favorButton.setBackgroundResource(R.drawable.add_favourite_btn_grey);
			searchResult.favorButton.setTag("FAVORITE");
		} else {
			// Here the button always returns to the not-bookmarked state after removal, whatever
			// list is shown.
			searchResult.removeBookmark(searchResult.messageText.getText().toString());
			searchResult.favorButton.setBackgroundResource(R.drawable.add_favourite_btn);
			searchResult.favorButton.setTag("UN_FAVORITE");
		}
		Constants.actionCount++;
		searchResult.maybeShowLoading();
	}
}
