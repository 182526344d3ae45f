/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): a platform handler. Nothing logs in or shares here,
 * so adding a handler and passing it a login result do nothing.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
