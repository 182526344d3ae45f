/*
 * Wraps the logout reply, which has no payload of its own; it only supplies the local_unknown
 * message for unknown errors.
 */
package com.braviren.client.yidai.request;

import com.braviren.client.yidai.R;
import com.braviren.client.yidai.security.AppInfoUtil;

public class LogoutResponse extends BaseResponse
{
    public LogoutResponse(String result)
    {
        super(result);
    }

    @Override
    protected void handleUnknownError()
    {
        message = AppInfoUtil.getStringResource(R.string.local_unknown);
    }
}
