/*
 * Asks the server for the details of a bound bank card. It sends no parameters of its own, reports
 * itself as not paged, and parses the reply into a BindBankBackResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class BindBankBackRequest extends BaseRequest
{

    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    /**
     * BindBankRequest2 overrides this the same way, while the other requests shown keep the
     * inherited value.
     */
    @Override
    public boolean isPaged()
    {
        return false;
    }

    public BindBankBackResponse buildResponse(String result)
    {
        return new BindBankBackResponse(result);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/modifyBindCard/backForBindBank/").toString();
    }
}
