/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the SMS share content.
 */
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
