/*
 * Declares a concrete WeiboAuth type that adds nothing to WeiboAuthBase.
 */
package com.braviren.client.yidai.weibo;

public class WeiboAuth extends WeiboAuthBase {
}
