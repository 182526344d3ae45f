/*
 * Requests the investment records of one loan, sending the numeric loanId as a decimal string, and
 * parses the reply into a LoanRecordResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class LoanRecordRequest extends BaseRequest
{
    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    /**
     * @param loanId 借款标识
     */
    public LoanRecordRequest(long loanId)
    {
        super();
        // String.valueOf gives the plain decimal form, so loanId 1024 is sent as "1024" and a
        // negative id keeps its minus sign.
        params.add(new BasicNameValuePair("loanId", String.valueOf(loanId)));
    }

    public LoanRecordResponse buildResponse(String result)
    {
        return new LoanRecordResponse(result);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/loan/getLoanRecord").toString();
    }
}
