/*
 * Serializable list-filter settings: sort type, keyword, city, category and an enabled flag. The
 * text setters trim surrounding whitespace and pass null through, so " abc " is stored as "abc".
 */
package com.braviren.client.yidai.loan;

import java.io.Serializable;

public class FilterData implements Serializable {
	/**
	 * A fixed serial version keeps serialized copies readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 55480810037992217L;
	/**
	 * Boxed, so it can be null when no sort type has been set.
	 */
	private Integer sortType;
	private String keyword;
	private String city;
	private String category;
	private boolean enabled;

	public Integer getSortType() {
		return sortType;
	}

	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword == null ? null : keyword.trim();
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city == null ? null : city.trim();
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category == null ? null : category.trim();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
