package com.dalralix.dds4.transport.msg.system;

/**
 * Indicate that message is SSM message.
 */
public interface SsmMessage {
}
