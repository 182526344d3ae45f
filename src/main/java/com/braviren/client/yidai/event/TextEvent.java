/*
 * Event holding a single string, exposed read-only through getText.
 */
package com.braviren.client.yidai.event;

public class TextEvent implements Event {
	protected String text;
	public TextEvent(String text) {
		super();
		this.text = text;
	}
	
	public String getText(){
		return text;
	}

}
