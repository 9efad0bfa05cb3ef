package com.dalralix.dds4.transport.msg.system;

/**
 * Indicate that message is external API message.
 */
public interface ExtApiMessage {
}
