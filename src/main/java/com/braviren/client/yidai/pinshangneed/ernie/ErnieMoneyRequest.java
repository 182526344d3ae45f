package com.braviren.client.yidai.pinshangneed.ernie;

import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.request.BaseRequest;
import com.braviren.client.yidai.request.BaseResponse;

import org.apache.http.message.BasicNameValuePair;

public class ErnieMoneyRequest extends BaseRequest {

    public ErnieMoneyRequest(String userId) {
        // Server-side, this userId carries the getUserId() string passed in by the
        // activity.
        params.add(new BasicNameValuePair("userId", userId));
    }

    @Override
    public String getUrl() {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl()))
                .append("/user/getErnieMoney").toString();
    }

    @Override
    public BaseResponse newResponse(String respJson) {
        // Delegates so that callers receive an ErnieMoneyResult.
        return createResult(respJson);
    }

    public ErnieMoneyResult createResult(String respJson) {
        return new ErnieMoneyResult(respJson);
    }
}
