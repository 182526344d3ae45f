/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the QQ share content.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
