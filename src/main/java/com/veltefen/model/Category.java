/*
 * Plain holder for one category row: its numeric id and its description text.
 */
package com.veltefen.model;

public class Category {
	private int id;
	private String description;

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
}
