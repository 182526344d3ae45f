/*
 * Fetches cash-related data as an unpaged call to a fixed path and wraps the reply in a
 * CashDataResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class CashDataRequest extends BaseRequest{
	
	@Override
	public BaseResponse newResponse(String response) {
		return createResponse(response);
	}
	
	/**
	 * The fallback comes from createEmptyResponse, which returns null, so callers of
	 * getFallbackResponse receive no response object.
	 */
	@Override
	public BaseResponse getFallbackResponse() {
		return createEmptyResponse();
	}

	@Override
	public boolean isPaged() {
		return false;
	}
	
	public CashDataResponse createEmptyResponse(){
		return null;
	}

	public CashDataResponse createResponse(String response) {
		return new CashDataResponse(response);
	}

	@Override
	public String getUrl() {

		return EnvironmentProvider.get().getBaseUrl() + "/charge/getCashData";
	}

}
