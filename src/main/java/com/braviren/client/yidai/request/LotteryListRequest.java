/*
 * Requests one page of lottery records, sending the page number and page size as decimal strings,
 * and parses the reply into a LotteryListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 抽奖记录请求
 */
public class LotteryListRequest extends BaseRequest
{
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }
    
    /**
     * Values are sent as given, with no range check; for example, page 2 with size 10 sends
     * currentPage=2 and pageSize=10.
     */
    public LotteryListRequest(int currentPage, int pageSize)
    {
        super();
        params.add(new BasicNameValuePair("currentPage", String.valueOf(currentPage)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
    }
    
    public LotteryListResponse buildResponse(String result)
    {
        return new LotteryListResponse(result);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/userLottery/getLotteryList").toString();
    }
}
