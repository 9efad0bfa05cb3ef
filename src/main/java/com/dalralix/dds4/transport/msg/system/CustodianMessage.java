package com.dalralix.dds4.transport.msg.system;

/**
 * Indicate that message is custodian message.
 */
public interface CustodianMessage {
}
