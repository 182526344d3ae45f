/*
 * Fetches the information of the currently bound card with no extra parameters and parses the
 * reply into a BindedCardInfoResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class BindedCardInfoRequest extends BaseRequest
{

    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    public BindedCardInfoResponse buildResponse(String result)
    {
        return new BindedCardInfoResponse(result);
    }

    @Override
    public String getUrl()
    {
        // The URL is recomputed from the active environment's base URL on each call.
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/modifyBindCard/getBindedInfo").toString();
    }
}
