/*
 * Calls the logout endpoint with no parameters of its own and parses the reply into a
 * LogoutResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class LogoutRequest extends BaseRequest
{

    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    public LogoutResponse buildResponse(String result)
    {
        return new LogoutResponse(result);
    }

    @Override
    public String getUrl()
    {
        // Built from the active environment's base URL at call time.
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/login/logout").toString();
    }

}
