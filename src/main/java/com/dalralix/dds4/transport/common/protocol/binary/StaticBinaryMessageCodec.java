/*
 * Holds one process-wide encoder and decoder that share a CodecFactoryAndCache, for code that has
 * no session of its own. init must run before any encode or decode method, because the static
 * encoder and decoder are created only there. Only the first init call has any effect, so later
 * calls with a different dictionary or name are ignored. decodeMessage and encodeMessage frame the
 * message with a leading version byte; the binary variants do not and use the caller's or current
 * version.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StaticBinaryMessageCodec {

    private static final Logger LOGGER = LoggerFactory.getLogger(StaticBinaryMessageCodec.class);    
    public static final int CURRENT_VERSION = SessionProtocolEncoder.LATEST_VERSION;
    private static SessionProtocolDecoder decoder;
    private static SessionProtocolEncoder encoder;
    private static boolean initialised = false;

    public static ProtocolMessage decodeMessage(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(in);
        try {
            // The version is the single leading byte written by encodeMessage. Only a failure to
            // read it, such as an empty array, is handled here; message decode failures come back
            // as null from the decoder.
            int messageProtocolVersion = dis.readByte();
            return (ProtocolMessage)decoder.decodeMessage(messageProtocolVersion, dis);
        } catch (IOException e) {
            LOGGER.error("Failed to read protocol version: " + e.getMessage(), e);
            ExceptionsStatisticService.registerError(e);
            return null;
        }
    }

    public static byte[] encodeMessage(ProtocolMessage message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        dos.writeByte(CURRENT_VERSION);
        // This encoder overload logs and counts encode failures instead of throwing, so the
        // returned bytes may hold only the version byte and part of a message.
        encoder.encodeMessage(CURRENT_VERSION, dos, message, new EncodingContext());
        dos.flush();
        return out.toByteArray();
    }

    public static BinaryProtocolMessage decodeBinaryMessage(byte[] data, int messageProtocolVersion) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(in);
        // The data must start directly with the class id, since no version byte is read here.
        return decoder.decodeMessage(messageProtocolVersion, dis);
    }

    public static byte[] encodeBinaryMessage(BinaryProtocolMessage message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        // No version byte is written, so a reader must pass CURRENT_VERSION to decodeBinaryMessage
        // itself.
        encoder.encodeMessage(CURRENT_VERSION, dos, message, new EncodingContext());
        dos.flush();
        return out.toByteArray();
    }

    public synchronized static void init(IMessageDictionary dictionary) {
        init(dictionary, "StaticBinaryMessageCodec");
    }

    public synchronized static void init(IMessageDictionary dictionary, String transportName) {
        // The flag makes initialisation happen once; both init overloads are synchronized, so
        // concurrent first calls cannot create two encoder and decoder pairs.
        if (!initialised) {
            CodecFactoryAndCache codecFactoryAndCache = new CodecFactoryAndCache(transportName, 10485760);
            encoder = new SessionProtocolEncoder(transportName, dictionary, codecFactoryAndCache);
            decoder = new SessionProtocolDecoder(transportName, dictionary, codecFactoryAndCache);
            initialised = true;
        }
    }
    
    public static boolean isInitialised() {
        return initialised;
    }    
}
