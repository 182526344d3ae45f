/*
 * Requests one page of the loan list, sending currentPage and pageSize, and reports itself as
 * paged. When a caller asks for a fallback, it gets a GetLoanListResponse parsed from a bundled
 * string resource instead of a server reply.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.security.AppInfoUtil;

public class GetLoanListRequest extends BaseRequest {

	@Override
	public BaseResponse newResponse(String value) {
		return buildResponse(value);
	}

	@Override
	public BaseResponse getFallbackResponse() {
		return getFakeResponse();
	}

	/**
	 * Both numbers are sent as decimal text; for example, page 2 of size 20 sends "2" and "20". No
	 * range check is made here.
	 */
	public GetLoanListRequest(int currentPage, int pageSize) {

		params.add(new BasicNameValuePair("currentPage", String
				.valueOf(currentPage)));
		params.add(new BasicNameValuePair("pageSize", String
				.valueOf(pageSize)));
	}

	@Override
	public boolean isPaged() {
		return true;
	}

	// Builds a response from the bundled placeholder loan list.
	public GetLoanListResponse getFakeResponse() {
		// If this resource is null or empty, the response constructor substitutes its own resource
		// body before parsing.
		String fake = AppInfoUtil.getStringResource(R.string.fake_loanlist);
		return new GetLoanListResponse(fake);
	}

	public GetLoanListResponse buildResponse(String value) {
		return new GetLoanListResponse(value);
	}

	@Override
	public String getUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(EnvironmentProvider.get().getBaseUrl());
		builder.append("/loan/getLoanList");
		return builder.toString();
	}

}
