/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the e-mail share content.
 */
package com.umeng.socialize.media;

public class MailShareContent extends BaseShareContent {
}
