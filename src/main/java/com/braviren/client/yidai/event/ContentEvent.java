/*
 * Event that carries one string, which stays null if null is passed.
 */
package com.braviren.client.yidai.event;

public class ContentEvent implements Event {
	
	private String text = null;

	public ContentEvent(String text) {
		super();
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
