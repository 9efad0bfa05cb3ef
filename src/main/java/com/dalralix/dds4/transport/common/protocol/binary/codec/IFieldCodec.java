/*
 * Defines the contract each per-type codec implements: encode writes a value, decode reads one
 * back, and skip passes over an encoded value. Every method takes the protocol version, so one
 * codec can handle each version's wire format.
 */
package com.dalralix.dds4.transport.common.protocol.binary.codec;

import com.dalralix.dds4.transport.common.protocol.binary.EncodingContext;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolDecoder;
import com.dalralix.dds4.transport.common.protocol.binary.SessionProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;

public interface IFieldCodec<O> extends Serializable {
    
    public void encode(int protocolVersion, DataOutputStream dos, O value, SessionProtocolEncoder encoder, Class fieldClass, EncodingContext context) throws Exception;
    
    public O decode(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception;
    
    /**
     * Lets a decoder step over a field it does not need while keeping the stream positioned at the
     * next field.
     */
    public void skip(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class fieldClass) throws Exception;
    
    public Class<O> decodeFieldType(int protocolVersion, DataInputStream dis, SessionProtocolDecoder decoder, Class<O> fieldClass) throws Exception;
}
