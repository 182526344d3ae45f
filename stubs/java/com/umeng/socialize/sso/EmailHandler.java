/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the e-mail handler.
 */
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {
}
