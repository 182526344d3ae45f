/*
 * Declares an abstract base type that has no fields or methods.
 */
package com.braviren.client.yidai.weibo;

public abstract class WeiboAuthBase {
}
