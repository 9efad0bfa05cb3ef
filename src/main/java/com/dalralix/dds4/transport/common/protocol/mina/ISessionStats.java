package com.dalralix.dds4.transport.common.protocol.mina;

/**
 * Statistics of a session, stored as a session attribute by {@link MinaIoSessionWrapper}.
 */
public interface ISessionStats {

}
