/*
 * Applies results to an AccountInfoActivity on the handler's thread. Every message hides the
 * progress bar. A message with what 1 then shows msg.obj as an alert string, and what 2 applies
 * msg.obj as the account map when it is non-null.
 */
package com.braviren.client.yidai.accountinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

class AccountInfoHandler extends Handler
{
    final AccountInfoActivity activity;

    AccountInfoHandler(final AccountInfoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        activity.progressBar.setVisibility(View.GONE);
        if (msg.what == 1)
        {
            activity.alertCancelableMsg((String) msg.obj);
        }
        else if (msg.what == 2)
        {
            if (msg.obj != null)
            {
                activity.applyAccountInfo((Map) msg.obj);
            }
        }
    }
}
