package com.dalralix.dds4.transport.msg.system;

/**
 * Indicate that message is JSS message.
 */
public interface JSSMessage {
}
