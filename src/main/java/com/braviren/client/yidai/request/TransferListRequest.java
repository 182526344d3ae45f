/*
 * Builds a paged request for the user's transfer overview list. The int type is translated to the
 * same type strings InvestListRequest uses and sent with currentPage and pageSize, while the int
 * itself is handed on to TransferListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 获取转让概览列表请求
 */
public class TransferListRequest extends BaseRequest {

	/**
	 * The values 0, 1 and 2 map to ret, sub and set.
	 */
	public static final int TYPE_RETURN = 0;
	public static final int TYPE_SUBMIT = 1;
	public static final int TYPE_SET = 2;

	/** 类型 */
	private int type;

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public TransferListRequest(int type, int currentPage, int pageSize) {
		this.type = type;
		// Any other value sends no type pair at all; for example, 5 sends only the two paging
		// pairs.
		if (type == TYPE_RETURN) {
			params.add(new BasicNameValuePair("type",
					InvestListRequest.TYPE_RETURN));
		}
		if (type == TYPE_SUBMIT) {
			params.add(new BasicNameValuePair("type",
					InvestListRequest.TYPE_SUBMIT));
		} else if (type == TYPE_SET) {
			params.add(new BasicNameValuePair("type",
					InvestListRequest.TYPE_SET));
		}
		params.add(new BasicNameValuePair("currentPage", String
				.valueOf(currentPage)));
		params.add(new BasicNameValuePair("pageSize", String
				.valueOf(pageSize)));
	}

	public TransferListResponse buildResponse(String jsonStr) {
		return new TransferListResponse(jsonStr, type);
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/userInvest/getMyTransferDatas").toString();
	}
}
