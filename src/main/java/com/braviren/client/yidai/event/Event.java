package com.braviren.client.yidai.event;

/**
 * 基本事件
 */
public interface Event {
}
