/*
 * Request for one money record by its numeric id. The id is sent as a decimal string, so 42L
 * becomes "42". Replies are parsed by MoneyRecordDetailResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class MoneyRecordDetailRequest extends BaseRequest {

    public MoneyRecordDetailRequest(long id) {
        super();
        params.add(new BasicNameValuePair("id", String.valueOf(id)));
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/user/moneyRecordDetail";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public MoneyRecordDetailResponse createResponse(String tag) {
        return new MoneyRecordDetailResponse(tag);
    }

}
