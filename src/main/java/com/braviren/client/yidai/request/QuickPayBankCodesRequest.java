/*
 * Request for the list of banks that support quick pay. It reuses BankCodesResponse, so its reply
 * has the same two lists and the same "-1" entry.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * 快捷支付银行列表
 */
public class QuickPayBankCodesRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/bank/getBankCodesForQuickPay";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    /**
     * Parsing is shared with the ordinary bank code request.
     */
    public BankCodesResponse createResponse(String tag) {
        return new BankCodesResponse(tag);
    }

}
