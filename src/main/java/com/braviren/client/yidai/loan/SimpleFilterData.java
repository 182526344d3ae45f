/*
 * Serializable filter holding a sort type, keyword, city and enabled flag. The keyword and city
 * setters trim whitespace and keep null as null.
 */
package com.braviren.client.yidai.loan;

import java.io.Serializable;

public class SimpleFilterData implements Serializable {
	/**
	 * A fixed serial version keeps serialized copies readable while the field set stays the same.
	 */
	private static final long serialVersionUID = -5951048091283383588L;

	private Integer sortType;
	private String keyword;
	private String city;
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

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
