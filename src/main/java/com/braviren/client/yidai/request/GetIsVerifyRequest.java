/*
 * Unpaged request asking /regist/getIsVerify whether the user is verified. Its reply is parsed by
 * GetIsVerifyResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetIsVerifyRequest extends BaseRequest {

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/regist/getIsVerify";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public GetIsVerifyResponse createResponse(String tag) {
        return new GetIsVerifyResponse(tag);
    }


}
