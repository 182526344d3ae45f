/*
 * Requests one page of transferable loans, sending the page number and page size as decimal
 * strings, and parses the reply into a TransferLoanListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 转让标的列表请求
 */
public class TransferLoanListRequest extends BaseRequest
{
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    /**
     * Values are sent as given, with no range check; for example, page 1 with size 20 sends
     * currentPage=1 and pageSize=20.
     */
    public TransferLoanListRequest(int currentPage, int pageSize)
    {
        super();
        params.add(new BasicNameValuePair("currentPage", String.valueOf(currentPage)));
        params.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
    }


    public TransferLoanListResponse buildResponse(String result)
    {
        return new TransferLoanListResponse(result);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/transfer/getTransferLoanList").toString();
    }
}
