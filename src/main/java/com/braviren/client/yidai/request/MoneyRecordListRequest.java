/*
 * Request for one page of transaction records filtered by flow type. The page number goes out as
 * currentPage, and the type is sent as its numeric code. type must be non-null because its code is
 * read in the constructor.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.accountflow.FlowType;
import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的帐户-交易记录
 */
public class MoneyRecordListRequest extends BaseRequest {

    public MoneyRecordListRequest(FlowType type, int page) {
        super();
        params.add(new BasicNameValuePair("currentPage", String.valueOf(page)));
        params.add(new BasicNameValuePair("type", String.valueOf(type.getCode())));
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/user/moneyRecordList";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public MoneyRecordListResponse createResponse(String tag) {
        return new MoneyRecordListResponse(tag);
    }

}
