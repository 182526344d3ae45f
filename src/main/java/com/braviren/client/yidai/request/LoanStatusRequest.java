/*
 * Loan status request that sends loanId, and sends the regname argument under the key "token". The
 * tag given to the constructor goes to the base class.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class LoanStatusRequest extends BaseRequest {

    public LoanStatusRequest(String loanId, String regname, String tag) {
        super(tag);
        params.add(new BasicNameValuePair("loanId", loanId));
        params.add(new BasicNameValuePair("token", regname));
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/loan/getLoanStatusNew";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    /**
     * Passes this request's own tag as the response's second tag, next to the tag supplied by the
     * caller.
     */
    public LoanStatusResponse createResponse(String tag) {
        return new LoanStatusResponse(tag, this.tag);
    }

}
