/*
 * Request for the game settings list. The constructor fixes currentPage to "1" and pageSize to
 * "10", so only the first ten entries are asked for. The request is not paged, and its reply is
 * parsed by GameSettingListResponse.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class GameSettingListRequest extends BaseRequest {

    public GameSettingListRequest() {
        super();
        params.add(new BasicNameValuePair("currentPage", "1"));
        params.add(new BasicNameValuePair("pageSize", "10"));
    }

    @Override
    public boolean isPaged() {
        return false;
    }

    @Override
    public String getUrl() {
        return EnvironmentProvider.get().getBaseUrl() + "/gameSetting/getGameSettingList";
    }

    @Override
    public BaseResponse newResponse(String tag) {
        return createResponse(tag);
    }

    public GameSettingListResponse createResponse(String tag) {
        return new GameSettingListResponse(tag);
    }
}
