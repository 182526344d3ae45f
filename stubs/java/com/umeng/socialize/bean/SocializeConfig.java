/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the share service's configuration. No SSO login runs
 * here, so no request code belongs to an SSO handler and getSsoHandler answers null.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public void setPlatforms(SHARE_MEDIA... platforms) {
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
