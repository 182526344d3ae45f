/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the WeChat share content.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
