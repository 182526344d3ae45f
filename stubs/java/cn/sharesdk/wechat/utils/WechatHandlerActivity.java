/*
 * Plain stand-in for ShareSDK's WeChat callback activity (not served by a package registry): an
 * Activity whose two WeChat callbacks do nothing; no WeChat message ever arrives here.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
