/*
 * Plain stand-in for the Umeng social SDK (not served by a package registry): the QZone share content.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
