/*
 * Cached row views for MessageAdapter, stored as each row's tag.
 */
package com.veltefen.dailystatus;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView messageText;
	ImageView categoryIcon;
}
