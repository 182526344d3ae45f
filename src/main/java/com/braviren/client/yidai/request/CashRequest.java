/*
 * Withdrawal request that sends the amount and payment password to /charge/doCash, both set in the
 * constructor. It is not paged. Normal replies are parsed by CashResponse. The fallback response
 * it supplies is null, returned by emptyResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 提现请求
 */
public class CashRequest extends BaseRequest {

    public CashRequest(String money, String password) {
        super();
        params.add(new BasicNameValuePair("amount", money));
        params.add(new BasicNameValuePair("payPwd", password));
    }

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/charge/doCash";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public CashResponse createResponse(String tag) {
        return new CashResponse(tag);
    }

    /**
     * Always returns null, and getFallbackResponse returns this same value.
     */
    public CashResponse emptyResponse() {
        return null;
    }

    @Override
    public BaseResponse getFallbackResponse() {
        return emptyResponse();
    }
}
