/*
 * Toggles the bookmark on the shown message based on the button's tag, updates the button, and
 * counts the click.
 */
package com.veltefen.dailystatus;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltefen.util.Constants;

class DetailFavoriteListener implements OnClickListener {
	final ActivityViewMsgDetail detail;

	DetailFavoriteListener(ActivityViewMsgDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View arg0) {
		if ("UN_FAVORITE".equals(detail.favoriteButton.getTag())) {
			detail.addFavorite(detail.messageView.getText().toString());
			detail.favoriteButton.setBackgroundResource(R.drawable.add_favourite_btn_grey);
			detail.favoriteButton.setTag("FAVORITE");
		} else {
			detail.removeFavorite(detail.messageView.getText().toString());
			// In the last spinner entry removeFavorite has already moved to another message and
			// set the button through updateMessageView, so it is left alone; the last entry of
			// categories is skipped too.
			if (detail.currentCategory != detail.categorySpinner.getAdapter().getCount() - 1
					&& detail.currentCategory != detail.categories.size() - 1) {
				detail.favoriteButton.setBackgroundResource(R.drawable.add_favourite_btn);
				detail.favoriteButton.setTag("UN_FAVORITE");
			}
		}
		Constants.actionCount++;
		detail.maybeShowLoadingDialog();
	}
}
