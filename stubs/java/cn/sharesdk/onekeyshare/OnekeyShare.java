/*
 * Plain stand-in for ShareSDK's one-key share dialog (not served by a package registry): it shares
 * nothing; show() only records what would have been shared in lastShown, so a test can check it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    /** The share last shown, or null. */
    public static volatile OnekeyShare lastShown;

    public String title, titleUrl, text, imagePath, url;

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        lastShown = this;
    }
}
