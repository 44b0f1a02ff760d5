/*
 * Reads and updates rows of the Msg table, turning each result row into a Message. Each public
 * method opens the helper's database, runs one statement and closes it before returning, so no
 * connection stays open between calls. Opening does not create the file, so the database must
 * already be in place. Every query returns its rows sorted by content text, and an empty list when
 * nothing matches.
 */
package com.veltefen.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.veltefen.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {

	/**
	 * One helper per DAO; each openDatabase call replaces its database field.
	 */
	private DatabaseHelper helper;
	
	public MessageDao(Context context) {
		this.helper = new DatabaseHelper(context);
	}
	
	/**
	 * Cursor need to be closed.
	 */
	private Message cursorToMessage(Cursor cursor) {
		Message msg = new Message();
		msg.setId(cursor.getInt(0));
		msg.setContent(cursor.getString(1));
		msg.setCategory(cursor.getInt(2));
		msg.setIsFavorite(cursor.getInt(3));
		msg.setBackup(cursor.getString(4));
		
		return msg;
	}

	/**
	 * Writes the given string into isFavorite for the row with this id and returns the number of
	 * rows changed, which is 0 when no row has that id; the favourites queries match only the
	 * value "1".
	 */
	public int updateFavorite(String isFavorite, int id, int category) {
	    
	    ContentValues values = new ContentValues();
        values.put("isFavorite", isFavorite);
        helper.openDatabase();
	    int result = helper.database.update("Msg", values, "id=" + id, null);
	    helper.close();
	    
	    return result;
	}
	
	public List getFavorites() {
        List msgList = new ArrayList<Message>();
        
        helper.openDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("id, content, category, isFavorite, backup");
        sql.append(" from ");
        sql.append("Msg");
        sql.append("  where isFavorite=? order by content ");
        Cursor cursor = helper.database.rawQuery(sql.toString(), new String[] {"1"});
        
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            Message msg = cursorToMessage(cursor);
            msgList.add(msg);
            cursor.moveToNext();
        }
        cursor.close();
        helper.close();
        
        return msgList;
    }
	
	public List getMessagesByCategory(int categoryId) {
		
		List msgList = new ArrayList<Message>();
		
		helper.openDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("id, content, category, isFavorite, backup");
		sql.append(" from ");
		sql.append("Msg");
		sql.append(" where category=? order by content");
		Cursor cursor = helper.database.rawQuery(sql.toString(), new String[] {String.valueOf(categoryId)});
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			Message msg = cursorToMessage(cursor);
			msgList.add(msg);
			cursor.moveToNext();
		}
		cursor.close();
		helper.close();
		
		return msgList;
	}
	
	public List searchMessages(String searchText) {
		
		List msgList = new ArrayList<Message>();

		helper.openDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("id, content, category, isFavorite, backup");
		sql.append(" from ");
		sql.append("Msg");
		sql.append(" where content like ? order by content");
		// The text is wrapped in %, so "love" becomes "%love%" and matches anywhere in content; a
		// % or _ in the input acts as a wildcard, SQLite's LIKE ignores case only for ASCII
		// letters, and a null input becomes the pattern "%null%".
		Cursor cursor = helper.database.rawQuery(sql.toString(), new String[] {"%" + searchText + "%"});
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()) {
			Message msg = cursorToMessage(cursor);
			msgList.add(msg);
			cursor.moveToNext();
		}
		cursor.close();
		helper.close();
		
		return msgList;
	}

    /**
     * Applies both filters at once, returning only favourite rows of one category.
     */
    public List getFavoritesByCategory(int categoryId) {
        
        List msgList = new ArrayList<Message>();

        helper.openDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("id, content, category, isFavorite, backup");
        sql.append(" from ");
        sql.append("Msg");
        sql.append("  where category=? and isFavorite=? order by content ");
        Cursor cursor = helper.database.rawQuery(sql.toString(), new String[] {String.valueOf(categoryId), "1"});
        
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            Message msg = cursorToMessage(cursor);
            msgList.add(msg);
            cursor.moveToNext();
        }
        cursor.close();
        helper.close();
        
        return msgList;
    }


}
