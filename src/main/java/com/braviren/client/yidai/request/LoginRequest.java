/*
 * Builds the login request from the user name, the password, the device model and an optional
 * verification code. It keeps the credentials so the LoginResponse can hand them back to the
 * caller.
 */
package com.braviren.client.yidai.request;

import android.os.Build;

import com.braviren.client.yidai.environment.EnvironmentProvider;

import org.apache.http.message.BasicNameValuePair;

public class LoginRequest extends BaseRequest
{
    private String userName = null;

    private String password = null;

    @Override
    public BaseResponse newResponse(String result)
    {
        return buildResponse(result);
    }

    public LoginRequest(String userName, String password, String vcode)
    {
        super();
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("password", password));
        // Build.MODEL supplies the device model name, sent as sourceName.
        params.add(new BasicNameValuePair("sourceName", Build.MODEL));
        // vcode is sent only when it is non-null and non-empty, so an attempt without a code omits
        // the parameter entirely.
        if (vcode != null && vcode.length() > 0)
        {
            params.add(new BasicNameValuePair("vcode", vcode));
        }

        // Stored only for buildResponse, which copies them into the response.
        this.userName = userName;
        this.password = password;
    }

    public LoginResponse buildResponse(String result)
    {
        return new LoginResponse(result, userName, password);
    }

    @Override
    public String getUrl()
    {
        return new StringBuilder(String.valueOf(EnvironmentProvider.get().getBaseUrl())).append("/login/userLogin").toString();
    }
}
