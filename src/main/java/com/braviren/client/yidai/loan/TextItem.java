/*
 * Plain holder of a text, a hint and a selected flag with getters and setters; the fields start as
 * null, null and false.
 */
package com.braviren.client.yidai.loan;

public class TextItem {
	private String text;
	private String hint;
	private boolean selected;
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
