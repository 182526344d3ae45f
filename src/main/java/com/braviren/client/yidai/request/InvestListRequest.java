/*
 * Builds a paged request for the user's investment overview list. It sends type, currentPage and
 * pageSize as form pairs and keeps the type so the InvestListResponse can report which list it
 * holds.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * Class Description: 获取出借概览列表请求
 */
public class InvestListRequest extends BaseRequest {

	/**
	 * Type codes sent as the type parameter; TransferListRequest maps its int types onto these
	 * same strings.
	 */
	public static final String TYPE_RETURN = "ret";
	public static final String TYPE_SUBMIT = "sub";
	public static final String TYPE_SET = "set";

	/** 类型 */
	private String type = "";

	@Override
	public BaseResponse newResponse(String responseBody) {
		return buildResponse(responseBody);
	}

	/**
	 * Constructs this request. </br>
	 * </br>
	 */
	public InvestListRequest(String type, int currentPage, int pageSize) {
		this.type = type;
		params.add(new BasicNameValuePair("type", type));
		// Paging values go out as decimal strings, so page 2 of size 10 becomes "2" and "10".
		params.add(new BasicNameValuePair("currentPage", String
				.valueOf(currentPage)));
		params.add(new BasicNameValuePair("pageSize", String
				.valueOf(pageSize)));
	}

	public InvestListResponse buildResponse(String jsonStr) {
		return new InvestListResponse(jsonStr, type);
	}

	@Override
	public String getUrl() {
		return new StringBuilder().append(EnvironmentProvider.get().getBaseUrl())
				.append("/userInvest/getMyInvestDatas").toString();
	}
}
