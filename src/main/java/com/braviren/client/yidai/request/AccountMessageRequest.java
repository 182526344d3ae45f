/*
 * Request for the account message endpoint under the current environment's base URL. It is not
 * paged, and its reply is read as a ParsedMapResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class AccountMessageRequest extends BaseRequest {

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/myAccount/accountMessage";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    /**
     * newResponse delegates here, so callers that need the concrete type can call this directly.
     */
    public ParsedMapResponse createResponse(String tag) {
        return new ParsedMapResponse(tag);
    }

}
