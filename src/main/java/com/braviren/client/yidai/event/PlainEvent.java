/*
 * Marker event with no fields, identified only by its class.
 */
package com.braviren.client.yidai.event;

public class PlainEvent implements Event {
}
