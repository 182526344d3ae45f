/*
 * Sends a free prize-draw request carrying a loanId and an allPrize flag, both as strings, and
 * parses the reply into a FreePrizeDrawResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 免费抽奖请求
 */
public class FreePrizeDrawRequest extends BaseRequest
{
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    public FreePrizeDrawRequest(String loanId, String allPrize)
    {
        super();
        // No checks are made on either value, and the pairs enter params in this order, loanId
        // then allPrize.
        params.add(new BasicNameValuePair("loanId", loanId));
        params.add(new BasicNameValuePair("allPrize", allPrize));
    }
    
    public FreePrizeDrawResponse buildResponse(String result)
    {
        return new FreePrizeDrawResponse(result);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/userLottery/doFreePrizeDraw").toString();
    }
}
