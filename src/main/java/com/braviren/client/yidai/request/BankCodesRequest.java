/*
 * Unpaged request for the bank code lists under the current base URL. Its replies are parsed by
 * BankCodesResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class BankCodesRequest extends BaseRequest {

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/bank/getBankCodes";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    /**
     * Returns the concrete type so callers can read both bank lists without a cast.
     */
    public BankCodesResponse createResponse(String tag) {
        return new BankCodesResponse(tag);
    }

}
