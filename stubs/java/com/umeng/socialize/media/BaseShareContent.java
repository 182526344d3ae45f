/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): what one platform would share.
 */
package com.umeng.socialize.media;

public class BaseShareContent {
    public String title, targetUrl, content;
    public UMImage image;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
