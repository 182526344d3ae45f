/*
 * Request to buy a transferred loan. The transfer id and the trade password are set once in the
 * constructor, as transId and payPwd. isPaged is not overridden, so the base class default
 * applies. Replies are parsed by BuyTransLoanResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class BuyTransLoanRequest extends BaseRequest {

    public BuyTransLoanRequest(String transLoanId, String tradePassword) {
        super();
        params.add(new BasicNameValuePair("transId", transLoanId));
        params.add(new BasicNameValuePair("payPwd", tradePassword));
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/transfer/buyTransLoan";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public BuyTransLoanResponse createResponse(String tag) {
        return new BuyTransLoanResponse(tag);
    }

}
