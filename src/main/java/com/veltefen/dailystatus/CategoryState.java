/*
 * Holds one category's message list and the index being shown, loading the list through MessageDao
 * on demand.
 */
package com.veltefen.dailystatus;

import android.app.Activity;

import com.veltefen.util.Constants;
import com.veltefen.util.MessageDao;

import java.util.List;

public class CategoryState {

	public int categoryId;
	public int position;
	private List messages = null;

	public CategoryState() {
	}
	
	public CategoryState(int categoryId) {
		this.position = 0;
		this.categoryId = categoryId;
	}

	/**
	 * The bookmark category refetches on every call so added or removed bookmarks appear; other
	 * categories load once and reuse the cached list until setMessages replaces it.
	 */
	public List loadMessages(Activity activity) {
		if (categoryId == Constants.FAVOURITE_CATEGORY_ID.intValue()) {
			messages = new MessageDao(activity).getFavorites();
		} else {
			if (this.messages == null) {				
				this.messages = new MessageDao(activity).getMessagesByCategory(categoryId);
			}			
		}
		
		return messages;
	}
	
	public void setMessages(List msg) {
		this.messages = msg;
	}
	
	
}
