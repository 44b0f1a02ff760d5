/*
 * Plain holder for one message row, filled column by column by the message DAO's cursor mapping;
 * isFavorite is an int where 1 marks a favourite, the value the favourites queries match.
 */
package com.veltefen.model;

public class Message {
	private int id;
	private String content;
	private int category;
	private int isFavorite;
	private String backup;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
        return content;
    }
	
	public void setBackup(String backup) {
		this.backup = backup;
	}
	
	public void setCategory(int category) {
	    this.category = category;
	}

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
	
}
