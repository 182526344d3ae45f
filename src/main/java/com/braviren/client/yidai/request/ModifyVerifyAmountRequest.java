/*
 * Posts an amount to the modifyBindCard verifyAmount endpoint, which ends with a trailing slash
 * unlike the regist counterpart. The request is not paged, and ModifyVerifyAmountResponse parses
 * the reply.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 类ModifyVerifyAmountRequest
 * 所需参数：交易金额
 */
public class ModifyVerifyAmountRequest extends BaseRequest {

    public ModifyVerifyAmountRequest(String amount) {
        params.add(new BasicNameValuePair("amount", amount));
    }

    @Override
    public boolean isPaged(){
        return false;
    }

    @Override
    public BaseResponse newResponse(String responseBody) {
        return createResponse(responseBody);
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/modifyBindCard/verifyAmount/";
    }

    public ModifyVerifyAmountResponse createResponse(String s) {
        return new ModifyVerifyAmountResponse(s);
    }

}
