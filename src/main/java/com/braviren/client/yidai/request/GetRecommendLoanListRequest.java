/*
 * Fetches the recommended loan list with no parameters. getUrl joins the base URL with the
 * recommend path, and RecommendLoanListResponse2 parses the body into LoanProduct entries.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

public class GetRecommendLoanListRequest extends BaseRequest {

    public GetRecommendLoanListRequest(){
    }

    @Override
    public BaseResponse newResponse(String responseBody) {
        return createResponse(responseBody);
    }

    public RecommendLoanListResponse2 createResponse(String responseBody){
        return new RecommendLoanListResponse2(responseBody);
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/loan/getRecommendLoanList";
    }

}
