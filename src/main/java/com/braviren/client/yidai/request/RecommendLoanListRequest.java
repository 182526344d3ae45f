/*
 * Requests the recommended loan list for the user with no parameters and parses the reply into a
 * RecommendLoanListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

/**
 * 推荐项目列表请求
 */
public class RecommendLoanListRequest extends BaseRequest
{
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }
    
    public RecommendLoanListRequest()
    {
        super();
    }
    
    public RecommendLoanListResponse buildResponse(String result)
    {
        return new RecommendLoanListResponse(result);
    }

    @Override
    public String getUrl()
    {
        // The base URL is read from the active environment each time.
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/loan/getRecommendLoanListForUser").toString();
    }
}
