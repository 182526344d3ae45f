/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the SMS handler.
 */
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
