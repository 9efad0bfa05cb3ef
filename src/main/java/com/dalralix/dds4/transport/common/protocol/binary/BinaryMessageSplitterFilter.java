/*
 * Splits a byte stream into frames made of a 4-byte big-endian length and a body, emitting each
 * body without its prefix. CumulativeProtocolDecoder keeps unread bytes and calls again while
 * frames remain.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class BinaryMessageSplitterFilter extends CumulativeProtocolDecoder {
    
    @Override
    protected boolean doDecode(IoSession session, ByteBuffer in, ProtocolDecoderOutput out) throws Exception {
        int position = in.position();
        int limit = in.limit();
        
        if (in.remaining() < 4) {
            return false;
        }
        int length = in.getInt();
        // The body is incomplete, so the position is reset to reread the length once more bytes
        // arrive.
        if (in.remaining() < length) {
            in.position(position);
            in.limit(limit);
            return false;
        }
        
        byte[] bytesToRead = new byte[length];
        in.get(bytesToRead);
        ByteBuffer data = ByteBuffer.wrap(bytesToRead);
        data.rewind();
        out.write(data);
        return true;
    }

}
