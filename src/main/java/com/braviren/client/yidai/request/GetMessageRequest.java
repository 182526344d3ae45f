/*
 * Builds one of three message calls chosen by type: 0 fetches the unread count, 1 the message list
 * and 2 one message's detail. The same type is passed to GetMessageResponse so it parses the
 * matching shape. Callers add currentPage or innerMailId through the setters before the request is
 * sent.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetMessageRequest extends BaseRequest {
	private String currentPage;
	private String innerMailId;
	private int type;

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	public GetMessageRequest() {}

	public GetMessageRequest(int type) {
		super();
		this.type = type;
	}

	public GetMessageResponse buildResponse(String value) {
		return new GetMessageResponse(value, type);
	}

	@Override
	public String getUrl() {
		String url = null;
		// Any type other than 0, 1 or 2 leaves url null. The no-argument constructor leaves type
		// at 0.
		switch (type) {
		case 0:
			StringBuilder builder = new StringBuilder();
			builder.append(EnvironmentProvider.get().getBaseUrl());
			builder.append("/message/getNoReadMsg");
			url = builder.toString();
			break;
		case 1:
			StringBuilder getMessageList = new StringBuilder();
			getMessageList.append(EnvironmentProvider.get().getBaseUrl());
			getMessageList.append("/message/getMsgList");
			url = getMessageList.toString();
			break;
		case 2:
			StringBuilder getMessage = new StringBuilder();
			getMessage.append(EnvironmentProvider.get().getBaseUrl());
			getMessage.append("/message/getMsgDetail");
			url = getMessage.toString();
			break;
		}
		return url;
	}

	/**
	 * Each call appends another currentPage pair rather than replacing an earlier one;
	 * setInnerMailId behaves the same way.
	 */
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
		params.add(new BasicNameValuePair("currentPage", this.currentPage));
	}

	public void setInnerMailId(String innerMailId) {
		this.innerMailId = innerMailId;
		params.add(new BasicNameValuePair("innerMailId", this.innerMailId));
	}
}
