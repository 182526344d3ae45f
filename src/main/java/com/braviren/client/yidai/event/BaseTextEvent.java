/*
 * Base for events that carry one string, exposed through getText.
 */
package com.braviren.client.yidai.event;

public abstract class BaseTextEvent implements Event {
	protected String text = "";
	public BaseTextEvent(String text) {
		super();
		this.text = text;
	}
	
	public String getText(){
		return text;
	}
}
