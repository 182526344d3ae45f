/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the Sina share content.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
