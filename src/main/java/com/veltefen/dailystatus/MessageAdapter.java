/*
 * List adapter that fills message rows from a list of maps, showing each row's category icon or,
 * for search results, a fixed search icon. Rows are recycled through a ViewHolder kept as the
 * view's tag, so inflation and icon sizing happen only for new rows.
 */
package com.veltefen.dailystatus;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltefen.util.AppUtils;

import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	List items;
	private Activity activity;
	LayoutInflater inflater;
	private Boolean isSearch;

	/**
	 * Holder of the row being bound; reassigned on every getView call and read by resizeImage, so
	 * it must be set first.
	 */
	ViewHolder holder;

	public MessageAdapter() {
		super();
	}

	public MessageAdapter(Activity act, List list, Boolean isSearch) {
		this.activity = act;
		this.items = list;
		this.isSearch = isSearch;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Scales the icon's layout size against a 600 x 1024 base: width 120 on a 720-wide screen at
	 * density 1 gives 144, height 80 on a 1280-high screen gives 100.
	 */
	private void resizeImage(){
		ViewGroup.LayoutParams layoutParams = holder.categoryIcon.getLayoutParams();
		int w = (int) (layoutParams.width * AppUtils.screenWidth/600/AppUtils.density);
		int h = (int) (layoutParams.height * AppUtils.screenHeight/1024/AppUtils.density);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(w, h);
		holder.categoryIcon.setLayoutParams(lparams);
	}

	@Override
	public View getView(int pos, View v, ViewGroup p) {
		View listV = v;

		if (v == null) {
			listV = inflater.inflate(R.layout.list_item_msg, null);
			holder = new ViewHolder();
			holder.messageText = (TextView) listV.findViewById(R.id.txtMessage);
			holder.categoryIcon = (ImageView) listV.findViewById(R.id.list_image);
			resizeImage();
			listV.setTag(holder);
		} else {
			holder = (ViewHolder) listV.getTag();
		}

		// Each item must be a HashMap with msg_content and, when not searching, a category string
		// parsed as an int to key the icon map.
		holder.messageText.setText((CharSequence) ((HashMap) items.get(pos)).get("msg_content"));
		if (!isSearch) {
			int cat = Integer.parseInt((String) ((HashMap) items.get(pos)).get("category"));
			holder.categoryIcon.setBackgroundResource((Integer) AppUtils.getIconMap().get(cat));
		} else {
			holder.categoryIcon.setBackgroundResource(R.drawable.btn_search_result);
		}

		return listV;
	}
}
