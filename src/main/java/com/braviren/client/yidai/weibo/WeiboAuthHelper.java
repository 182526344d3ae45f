/*
 * Declares a public class with no members beyond its default constructor.
 */
package com.braviren.client.yidai.weibo;

public class WeiboAuthHelper {
}
