/*
 * Unpaged by base default, this request asks which channel to use for bank card verification. Its
 * reply is parsed by VerifyBankCardChannelResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * 获取银行卡验证渠道
 */
public class VerifyBankCardChannelRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/bank/getVerifyBankCardChannel";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public VerifyBankCardChannelResponse createResponse(String tag) {
        return new VerifyBankCardChannelResponse(tag);
    }

}
