/*
 * Fills a UserInfo from the reply data the same way LoginResponse does, passing the tag on to the
 * base constructor. A JSON error discards the UserInfo and sets code L103.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.UserInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class UserMessageResponse extends BaseResponse
{
    private UserInfo userInfo = null;
    public UserMessageResponse(String result, String tag)
    {
        super(result, tag);
        if (data != null)
        {
            try
            {
                // Created fresh and reset to null on failure, so getUserInfo returns either a
                // filled object or null.
                userInfo = new UserInfo();
                userInfo.updateFromJson(data);
            }
            catch (JSONException e)
            {
                userInfo = null;
                code = "L103";
                message = AppInfoUtil.getStringResource(R.string.local_json_cd_invalid);
                e.printStackTrace();
            }
        }
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    @Override
    protected void handleUnknownError()
    {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }
}
