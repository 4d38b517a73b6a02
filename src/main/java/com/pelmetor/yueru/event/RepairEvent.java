/*
 * Event type with no fields, so only its type tells subscribers anything.
 */
package com.pelmetor.yueru.event;

public class RepairEvent {
}
