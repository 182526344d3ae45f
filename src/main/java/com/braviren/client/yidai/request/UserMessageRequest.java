/*
 * Fetches the user's account information with a token passed to the base constructor, and hands
 * the inherited tag on to the UserMessageResponse it builds.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class UserMessageRequest extends BaseRequest
{
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    public UserMessageRequest(String token)
    {
        super(token);
    }

    public UserMessageResponse buildResponse(String result)
    {
        // Passing tag through means the response is built with the same tag as this request.
        return new UserMessageResponse(result, tag);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/user/userMessage").toString();
    }
}
