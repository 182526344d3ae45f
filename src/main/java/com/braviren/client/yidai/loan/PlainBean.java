/*
 * Mutable holder for a name, value, remark, count and enabled flag, with plain getters and setters
 * and no checks. The strings start null, count 0 and enabled false.
 */
package com.braviren.client.yidai.loan;

public class PlainBean {
	private String name;
	private String value;
	private String remark;
	private int count = 0;
	private boolean enabled;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

}
