/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the Sina handler.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
