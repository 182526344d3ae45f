/*
 * Interprets the login reply. When data is present it fills a fresh UserInfo, and it classifies
 * the server code into invalid-credential, temporary-lock and verification-required cases. It also
 * carries the submitted user name and password back from LoginRequest. A JSON error discards the
 * UserInfo and sets code L103.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.loan.UserInfo;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;

public class LoginResponse extends BaseResponse
{
    private UserInfo userInfo = null;

    private String userName = null;

    private String password = null;

    public LoginResponse(String result, String userName, String password)
    {
        super(result);
        this.userName = userName;
        this.password = password;

        if (data != null)
        {
            try
            {
                // A fresh UserInfo is created each time, and on a JSON error it is set back to
                // null so callers never see a half-filled one.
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

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * A null or empty code gives false rather than an exception; only the exact code M01001 gives
     * true.
     */
    public boolean isInvalidCredentials()
    {
        return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M01001");
    }

    public boolean isAccountLockedTemp()
    {
        return AppInfoUtil.isEmptyOrNull(code) ? false : code.equals("M01003");
    }

    /**
     * True for code M01006, or for any other non-empty code when the parsed UserInfo reports
     * verify code 1. With an empty code the result is false even if the verify code is 1.
     */
    public boolean isVerificationRequired()
    {
        if (AppInfoUtil.isEmptyOrNull(code))
        {
            return false;
        }
        else
        {
            return code.equals("M01006") || (userInfo != null && userInfo.getVerifyCode() == 1);
        }
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    /**
     * Maps M01001 through M01005 to their login string resources and anything else to
     * local_unknown; for example, M01002 gives server_login_locked_forever.
     */
    @Override
    protected void handleUnknownError()
    {
        if (code.equals("M01001"))
        {
            message = AppInfoUtil.getStringResource(R.string.server_login_invalid_userorpwd);
        }
        else if (code.equals("M01002"))
        {
            message = AppInfoUtil.getStringResource(R.string.server_login_locked_forever);
        }
        else if (code.equals("M01003"))
        {
            message = AppInfoUtil.getStringResource(R.string.server_login_locked_temp);
        }
        else if (code.equals("M01004"))
        {
            message = AppInfoUtil.getStringResource(R.string.server_login_invalid_token);
        }
        else if (code.equals("M01005"))
        {
            message = AppInfoUtil.getStringResource(R.string.server_login_token_login_failed);
        }
        else
        {
            message = AppInfoUtil.getStringResource(R.string.local_unknown);
        }
    }
}
