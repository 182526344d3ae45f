/*
 * Requests area lists: type 1 asks for all provinces with no parameters, and type 2 asks for the
 * cities under the code posted as pcode. getUrl picks the path from type, and the same type is
 * passed to AreaInfoResponse so parsing follows the request kind.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 類AreaRequest
 * 必要なインフォメーション: type -> 1: 取得province、　2: cityの時は省と直轄市コード
 */
public class AreaRequest extends BaseRequest {

	private int type;

	public AreaRequest(int type) {
		this.type = type;
	}

	public AreaRequest(int type, String pCode) {
		this.type = type;
		params.add(new BasicNameValuePair("pcode", pCode));
	}

	@Override
	public boolean isPaged() {
		return false;
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	@Override
	public String getUrl() {
		if (type == 1) { // 省/直轄市リストの取得
			return EnvironmentProvider.get().getBaseUrl() + "/area/getAllProvinceinfo";
		} else if (type == 2) { // 市リストの取得
			return EnvironmentProvider.get().getBaseUrl() + "/area/getCityinfoByPcode";
		}
		// Any type other than 1 or 2 yields a null URL.
		return null;
	}

	public AreaInfoResponse createResponse(String s) {
		return new AreaInfoResponse(s, type);
	}
}
