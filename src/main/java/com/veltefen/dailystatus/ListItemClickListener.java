/*
 * Item-click handler that opens a detail activity for the tapped position and then finishes the
 * screen's activity; search mode picks the target.
 */
package com.veltefen.dailystatus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.veltefen.util.Constants;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityMainScreen screen;

	ListItemClickListener(ActivityMainScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int pos, long id) {
		Intent i = null;
		// While searching, the search title travels with the position to ActivitySearchResult;
		// otherwise the category index goes with it to ActivityViewMsgDetail.
		if (this.screen.searching) {
			i = new Intent(this.screen.activity, ActivitySearchResult.class);
			i.putExtra("titleSearch", this.screen.searchTitle);
			i.putExtra("MSG_POS_INDEX", pos);
		} else {
			i = new Intent(this.screen.activity, ActivityViewMsgDetail.class);
			i.putExtra("SPINNER_NAME", this.screen.categoryIndex);
			i.putExtra("MSG_POS_INDEX", pos);
		}
		this.screen.activity.startActivity(i);
		this.screen.activity.finish();
		Constants.actionCount++;
	}

}
