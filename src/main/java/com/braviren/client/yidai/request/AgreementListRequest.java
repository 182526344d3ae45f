/*
 * Requests the agreement list for one loan. The constructor sends the given loanId as its only
 * parameter, and the reply is wrapped in a ProtocolListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 借款协议列表请求
 */
public class AgreementListRequest extends BaseRequest
{
    /**
     * Delegates to buildResponse, so a caller holding only a BaseRequest still gets the specific
     * response type.
     */
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    public AgreementListRequest(String loanId)
    {
        super();
        params.add(new BasicNameValuePair("loanId", loanId));
    }

    public ProtocolListResponse buildResponse(String result)
    {
        return new ProtocolListResponse(result);
    }

    @Override
    public String getUrl()
    {
        // The base URL is read from the current environment on every call, so a change of
        // environment changes the endpoint without rebuilding the request.
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/loan/getAgreementList").toString();
    }
}
