/*
 * Requests transfer-loan data for one investment. The constructor posts investId, getUrl targets
 * the userInvest path, and the reply becomes a TransLoanDataResponse that fills a TransferDetail.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class GetTransLoanDataRequest extends BaseRequest {

	public GetTransLoanDataRequest(String investId) {
		params.add(new BasicNameValuePair("investId", investId));
	}

	@Override
	public BaseResponse newResponse(String responseBody) {
		return createResponse(responseBody);
	}

	public TransLoanDataResponse createResponse(String responseBody) {
		return new TransLoanDataResponse(responseBody);
	}

	@Override
	public String getUrl() {
		return EnvironmentProvider.get().getBaseUrl() + "/userInvest/getTransLoanDataByInvestId";
	}

}
