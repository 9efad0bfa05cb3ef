package com.dalralix.dds4.transport.common.protocol.binary;

import org.apache.mina.common.IoSession;

/**
 * A binary protocol filter that holds writes until the session's protocol version is known.
 */
public interface BinaryProtocolFilterInf {

    /**
     * Sends the writes queued while the protocol version attribute was unset.
     */
    void versionNegotiated(IoSession session) throws Exception;
}
