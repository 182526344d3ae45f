/*
 * Text event that also carries a content string, which EntryQueryHandler uses as the loan id to
 * look up.
 */
package com.braviren.client.yidai.loan2;

import com.braviren.client.yidai.event.BaseTextEvent;

public class ContentEvent extends BaseTextEvent {
	private String content = null;
	
	public ContentEvent(String text, String content) {
		super(text);
		this.content = content;
	}
	
	public String getContent() {
		return this.content;
	}
}
