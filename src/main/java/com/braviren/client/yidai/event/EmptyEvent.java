package com.braviren.client.yidai.event;

/**
 * @Description: 空事件
 */
public class EmptyEvent implements Event {

}
