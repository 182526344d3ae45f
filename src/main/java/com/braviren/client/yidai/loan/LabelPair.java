/*
 * Mutable label and value pair of strings with plain accessors; both are null until set.
 */
package com.braviren.client.yidai.loan;

public class LabelPair {
	private String label;
	private String value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
