/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the WeChat handler, for chats or for Moments.
 */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Activity activity, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }
}
