/*
 * Reply event posted by EntryQueryHandler: text is copied from the query event, request holds the
 * entry found for the loan id, and token holds that loan id.
 */
package com.braviren.client.yidai.loan2;

import com.braviren.client.yidai.database.RecommendCodeTable.RecommendCodeEntry;
import com.braviren.client.yidai.event.TextEvent;

public class ResultEvent extends TextEvent {
	private RecommendCodeEntry request = null;
	private String token = null;
	
	public ResultEvent(String text, RecommendCodeEntry request, String token) {
		super(text);
		this.request = request;
		this.token = token;
	}
	
	public RecommendCodeEntry getRequest() {
		return this.request;
	}
	
	public String getToken() {
		return this.token;
	}
}
