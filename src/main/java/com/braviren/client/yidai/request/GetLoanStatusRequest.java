/*
 * Requests the status of one loan by loanId from /loan/getLoanStatus. It is not paged, and the
 * reply is parsed by GetLoanStatusResponse.
 */
package com.braviren.client.yidai.request;

import org.apache.http.message.BasicNameValuePair;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetLoanStatusRequest extends BaseRequest {

    @Override
    public BaseResponse newResponse(String value) {
        return buildResponse(value);
    }

    /**
     * Only loanId is added here; token, channel, version, device id and timestamp come from the
     * base constructor.
     */
    public GetLoanStatusRequest(String loanId) {
        params.add(new BasicNameValuePair("loanId", loanId));
    }

    @Override
    public boolean isPaged() {
        return false;
    }

    public GetLoanStatusResponse buildResponse(String value) {
        return new GetLoanStatusResponse(value);
    }

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(EnvironmentProvider.get().getBaseUrl());
        builder.append("/loan/getLoanStatus");
        return builder.toString();
    }

}
