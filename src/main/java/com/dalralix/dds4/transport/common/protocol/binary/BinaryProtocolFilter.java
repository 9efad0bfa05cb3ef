/*
 * Turns incoming MINA ByteBuffers into BinaryProtocolMessage objects and outgoing message objects
 * into length-prefixed byte frames, keeping per-session codecs and state in session attributes. On
 * receive, messageReceived hands the buffer to decode. decode cuts it into frames with a
 * per-session TransportMessageFactory and decodes each one. Mapping messages go to the decoder,
 * and every other message is buffered in a shared decoder output that is flushed afterwards. On
 * write, filterWrite holds messages in a per-session queue until the protocol version attribute is
 * set, then drains the queue before encoding the current message. Each encoded frame goes
 * downstream as a HiddenByteBuffer, followed by a MessageByteBuffer marker so messageSent can
 * report the original object. Closing the session or removing the filter fails any writes still
 * queued.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.common.MD5;
import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.common.protocol.http.HttpResponse;
import com.dalralix.dds4.transport.common.protocol.mina.IoSessionState;
import com.dalralix.dds4.transport.common.protocol.mina.TransportMessageFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.ByteBufferProxy;
import org.apache.mina.common.IoFilter;
import org.apache.mina.common.IoFilterAdapter;
import org.apache.mina.common.IoFilterChain;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.WriteFuture;
import org.apache.mina.common.support.DefaultWriteFuture;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoderException;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.support.SimpleProtocolDecoderOutput;
import org.apache.mina.filter.codec.support.SimpleProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryProtocolFilter extends IoFilterAdapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(BinaryProtocolFilter.class);
    /**
     * Zero-length backing buffer shared by every MessageByteBuffer marker, so a marker carries no
     * bytes of its own.
     */
    private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(new byte[0]);
    /**
     * Session attribute key under which getDecoderOut stores the per-session decoder output.
     */
    private static final String DECODER_OUT = BinaryProtocolFilter.class.getName() + ".decoderOut";

    /**
     * Holds the negotiated version as an Integer. While it is absent, filterWrite queues writes
     * and decode assumes VERSION_4.
     */
    public static final String PROTOCOL_VERSION_ATTRIBUTE_NAME = BinaryProtocolFilter.class.getName() + ".protocol_version";
    /**
     * Key of the per-session list of writes waiting for a version; sessionOpened creates it and
     * sendScheduledMessages and failScheduledWrites drain it.
     */
    public static final String PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME = BinaryProtocolFilter.class.getName() + ".message_queue";

    private String transportName;

    /**
     * Passed both to the shared codec cache and to every per-session TransportMessageFactory.
     */
    private final int maxMessageSize;
    private final CodecFactoryAndCache codecFactoryAndCache;
    /**
     * Shared by sessions at VERSION_4 or later; sessions below VERSION_4 each get their own
     * DynamicSessionDictionary instead.
     */
    private final AbstractStaticSessionDictionary staticSessionDictionary;

    public BinaryProtocolFilter(String transportName,
                                int maxMessageSize,
                                AbstractStaticSessionDictionary staticSessionDictionary) {
        this.transportName = transportName;
        this.maxMessageSize = maxMessageSize;
        // The cache is built before the null check below, so it always carries the constructor's
        // transport name.
        this.codecFactoryAndCache = new CodecFactoryAndCache(transportName, maxMessageSize);
        this.staticSessionDictionary = staticSessionDictionary;
        // A null dictionary is rejected with IllegalArgumentException, so the field is non-null
        // for every constructed filter.
        if (staticSessionDictionary == null) {
            throw new IllegalArgumentException("StaticSessionDictionary could not be null");
        }
    }

    /**
     * Only later log lines and codecs created afterwards see the new name; encoders, decoders and
     * the codec cache already built keep the old one.
     */
    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }

    public CodecFactoryAndCache getCodecFactoryAndCache() {
        return codecFactoryAndCache;
    }

    @Override
    public void onPostRemove(IoFilterChain parent, String name, NextFilter nextFilter) throws Exception {
        // Removing the filter mid-session drops the decoder output and fails queued writes, just
        // as sessionClosed does.
        disposeDecoderOut(parent.getSession());
        failScheduledWrites(parent.getSession());
    }

    @Override
    public void sessionOpened(NextFilter nextFilter, IoSession session) throws Exception {
        // filterWrite locks this list without a null check, so it must exist before the first
        // write made while the version is still unset.
        session.setAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME, new ArrayList<ProtocolEncoderOutputImpl>());
        super.sessionOpened(nextFilter, session);
    }

    @Override
    public void messageReceived(NextFilter nextFilter,
                                IoSession session,
                                Object message) throws Exception {
        // Objects already decoded upstream pass through untouched; only raw buffers are decoded
        // here.
        if (!(message instanceof ByteBuffer)) {
            nextFilter.messageReceived(session, message);
            return;
        }

        ByteBuffer in = (ByteBuffer)message;
        ProtocolDecoderOutput decoderOut = getDecoderOut(session, nextFilter);
        int oldPos = in.position();

        try {
            // Locking the shared decoder output keeps two receives on the same session from
            // decoding into it at once.
            synchronized (decoderOut) {
                decode(session, in, decoderOut);
            }
        }
        catch (Throwable t) {
            ProtocolDecoderException pde;
            if (t instanceof ProtocolDecoderException) {
                pde = (ProtocolDecoderException)t;
            }
            else {
                pde = new ProtocolDecoderException(t);
            }

            // The dump starts at the position held before decoding, so it covers the bytes already
            // consumed; the current position is restored afterwards.
            if (pde.getHexdump() == null) {
                // Generate a message hex dump
                int curPos = in.position();
                in.position(oldPos);
                pde.setHexdump(in.getHexDump());
                in.position(curPos);
            }

            // Fire the exceptionCaught event.
            throw pde;
        }
        finally {
            // The nested finally makes sure decoded messages are flushed downstream even if
            // releasing the buffer throws.
            try {
                in.release();
            }
            finally {
                decoderOut.flush();
            }
        }

    }

    private int doGetProtocolVersion(IoSession session) {
        Integer protocolVersionObj = (Integer)session.getAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME);
        // A missing attribute means version 4 behaviour, so decoding works before negotiation
        // finishes.
        return protocolVersionObj == null ? SessionProtocolEncoder.VERSION_4 : protocolVersionObj;
    }

    /**
     * Returns silently for a null or closing session. Any Throwable other than a single frame's
     * decode error is logged and counted, and the session is closed instead of the error being
     * rethrown. Decoded messages are only written to out; the caller must flush it to deliver
     * them.
     */
    public void decode(IoSession session,
                              ByteBuffer in,
                              ProtocolDecoderOutput out) throws Exception {
        try {
            if (session == null) {
                return;
            }

            if (session.isClosing()) {
                return;
            }

            int protocolVersion = doGetProtocolVersion(session);

            SessionProtocolDecoder sessionProtocolDecoder = (SessionProtocolDecoder) session.getAttribute("protocolDecoder");
            // The dictionary is chosen once, from the version seen on the first decode, and the
            // cached decoder is never replaced if the version changes later.
            if (sessionProtocolDecoder == null) {
                if (protocolVersion < SessionProtocolEncoder.VERSION_4) {
                    sessionProtocolDecoder = new SessionProtocolDecoder(transportName, new DynamicSessionDictionary(), codecFactoryAndCache);
                } else {
                    sessionProtocolDecoder = new SessionProtocolDecoder(transportName, staticSessionDictionary, codecFactoryAndCache);
                }
                session.setAttribute("protocolDecoder", sessionProtocolDecoder);
            }

            IoSessionState sessionState = (IoSessionState)session.getAttribute("sessionState");
            // Without an IoSessionState the stream cannot be framed, so the session is closed and
            // the buffer is ignored.
            if (sessionState == null) {
                session.close();
                return;
            }

            TransportMessageFactory factory = (TransportMessageFactory) session.getAttribute("protoFactory");
            if (factory == null) {
                factory = new TransportMessageFactory(maxMessageSize);
                session.setAttribute("protoFactory", factory);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("[{}] ({}) message factory created", transportName, session.getRemoteAddress());
                }
            }

            try (DataInputStream dis = new DataInputStream(in.asInputStream())) {

                // Each call yields one complete frame's bytes, and the loop ends when it returns
                // null. Several frames in one buffer are therefore decoded in one call.
                byte[] data = factory.getProtocolBytes(dis, sessionState);
                while (data != null) {
                    DataInputStream msgData = new DataInputStream(new ByteArrayInputStream(data));
                    try {
                        BinaryProtocolMessage message = sessionProtocolDecoder.decodeMessage(protocolVersion, msgData);
                        if (LOGGER.isTraceEnabled()) {
                            LOGGER.trace("[{}] Decoded message [{}]", this.transportName, message);
                        }
                        if (message != null) {
                            // Mapping messages update the decoder's class table and are not passed
                            // downstream.
                            if (message instanceof ClassMappingMessage) {
                                sessionProtocolDecoder.classMappingReceived(protocolVersion, (ClassMappingMessage) message);
                            } else {
                                out.write(message);
                            }
                        } else {
                            if (LOGGER.isTraceEnabled())
                                LOGGER.trace("It seems message decoding failed. Data we was trying to decode: [{}]", MD5.toHexString(data));
                        }
                    } catch (Exception e) {
                        LOGGER.error("[{}] ({}) protocol exception - {} message decoding error", new Object[] { transportName, session.getRemoteAddress(), e.getMessage() });
                        ExceptionsStatisticService.registerError(e);
                    }
                    data = factory.getProtocolBytes(dis, sessionState);
                }
            }

            // decoding succeeded, move the session from state 0 to state 1
            if (sessionState.getState() == 0)
                sessionState.setState(1);

            in = null;
        } catch (Throwable e) {
            LOGGER.error("[" + transportName + "] (" + session.getRemoteAddress() + ") protocol exception - " + e.getMessage()+", terminating session", e);
            ExceptionsStatisticService.registerError(e);
            session.close();
        }
    }

    /**
     * HiddenByteBuffer events are the filter's own frame writes and are swallowed. A
     * MessageByteBuffer is unwrapped, so handlers get one messageSent per original message.
     */
    @Override
    public void messageSent(NextFilter nextFilter, IoSession session, Object message) throws Exception {
        if (message instanceof HiddenByteBuffer) {
            return;
        }
        if (!(message instanceof MessageByteBuffer)) {
            nextFilter.messageSent(session, message);
        }
        else {
            nextFilter.messageSent(session, ((MessageByteBuffer) message).message);
        }
    }

    @Override
    public void filterWrite(final NextFilter nextFilter,
                            final IoSession session,
                            final WriteRequest writeRequest) throws Exception {
        Object message = writeRequest.getMessage();
        // Raw buffers, including frames this filter sends downstream, skip encoding.
        if (message instanceof ByteBuffer) {
            nextFilter.filterWrite(session, writeRequest);
            return;
        }

        Integer protocolVersionObj = (Integer)session.getAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME);
        ProtocolEncoderOutputImpl encoderOut = new ProtocolEncoderOutputImpl(session, nextFilter, writeRequest);
        if (protocolVersionObj == null) {
            ArrayList<ProtocolEncoderOutputImpl> messageQueue =
                    (ArrayList<ProtocolEncoderOutputImpl>)session.getAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME);
            // The version is checked again under the queue lock, the same lock
            // sendScheduledMessages drains under. A write racing with a drain therefore either
            // joins the queue before the drain or sees the version, as long as the attribute is
            // set before the drain.
            synchronized (messageQueue) {
                // version might set during queue lock
                protocolVersionObj = (Integer)session.getAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME);
                if (protocolVersionObj == null) {
                    messageQueue.add(encoderOut);
                    return;
                }
            }
        }


        if (protocolVersionObj != null) {
            // Below VERSION_4, the session lock makes draining and encoding one step for all
            // threads writing to this session, so the per-session dynamic dictionary encoder and
            // its mapping messages are not interleaved.
            if (protocolVersionObj < SessionProtocolEncoder.VERSION_4) {
                synchronized (session) {
                    sendScheduledMessages(session, protocolVersionObj);
                    doEncode(encoderOut, protocolVersionObj);
                }
            } else {
                sendScheduledMessages(session, protocolVersionObj);
                doEncode(encoderOut, protocolVersionObj);
            }
        }
    }

    /**
     * encode writes frames into encoderOut, and flush sends each one downstream as a
     * HiddenByteBuffer with its own future. Then a MessageByteBuffer marker carrying the original
     * message, future and destination is written. Every Throwable comes out as a
     * ProtocolEncoderException, which sendScheduledMessages relies on.
     */
    private void doEncode(ProtocolEncoderOutputImpl encoderOut, int protocolVersion) throws Exception {
        try {
            encode(encoderOut.getSession(), encoderOut.getWriteRequest().getMessage(), encoderOut, protocolVersion);
            encoderOut.flush();
            encoderOut.getNextFilter().filterWrite(
                    encoderOut.getSession(),
                    new WriteRequest(new MessageByteBuffer(encoderOut.getWriteRequest().getMessage()),
                            encoderOut.getWriteRequest().getFuture(),
                            encoderOut.getWriteRequest().getDestination()));
        }
        catch (Throwable t) {
            ProtocolEncoderException pee;
            if (t instanceof ProtocolEncoderException) {
                pee = (ProtocolEncoderException) t;
            }
            else {
                pee = new ProtocolEncoderException(t);
            }
            throw pee;
        }
    }

    /**
     * A null or closing session writes nothing here, yet doEncode still sends the marker
     * afterwards.
     */
    private void encode(IoSession session,
                                Object messageObject,
                                ProtocolEncoderOutput out,
                                int protocolVersion) throws Exception {

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("[{}] Encoding [{}] to bytes", transportName, messageObject);
        }
        try {

            if (session == null) {
                return;
            }

            if (session.isClosing()) {
                return;
            }

            Object mode = session.getAttribute("MODE");

            // In HTTP mode the message must be an HttpResponse. Its text is written as UTF-8 with
            // no length prefix.
            if (mode != null && mode.equals("HTTP")) {
                HttpResponse response = (HttpResponse)messageObject;
                ByteBuffer buf = ByteBuffer.wrap(response.toString().getBytes("UTF-8"));
                out.write(buf);
                return;
            }

            SessionProtocolEncoder sessionProtocolEncoder = (SessionProtocolEncoder) session.getAttribute("protocolEncoder");
            // As with the decoder, the dictionary is fixed by the version at the first encode for
            // the session.
            if (sessionProtocolEncoder == null) {
                if (protocolVersion < SessionProtocolEncoder.VERSION_4) {
                    sessionProtocolEncoder = new SessionProtocolEncoder(transportName, new DynamicSessionDictionary(), codecFactoryAndCache);
                } else {
                    sessionProtocolEncoder = new SessionProtocolEncoder(transportName, staticSessionDictionary, codecFactoryAndCache);
                }
                session.setAttribute("protocolEncoder", sessionProtocolEncoder);
            }

            ByteArrayOutputStream temporaryOut = new ByteArrayOutputStream();
            DataOutputStream temporaryStream = new DataOutputStream(temporaryOut);

            final EncodingContext encodingContext = new EncodingContext();

            // A RawObject may carry bytes already encoded for this version; when it has none for
            // this version, its message is encoded normally.
            if (messageObject instanceof RawObject) {
                RawObject rawObject = (RawObject)messageObject;
                RawObject.RawData rawData = rawObject.getData(protocolVersion);
                if (rawData == null) {
                    sessionProtocolEncoder.encodeMessage(protocolVersion, temporaryStream, rawObject.getMessage(), encodingContext);
                } else {
                    Map<Integer, Class> deferredClassIdPositions = rawData.getDeferredClassIdPositions();
                    byte[] data = (byte[])rawData.getData();

                    // Pre-encoded data keeps a placeholder at each deferred position, and the
                    // session's class id is spliced in there. The map must iterate positions in
                    // ascending order. Example: 10 bytes with a deferred id at 4 and version below
                    // 4 gives bytes 0-3, a 2-byte short id, then bytes 6-9.
                    if (deferredClassIdPositions == null || deferredClassIdPositions.isEmpty()) {
                        temporaryStream.write(data);
                    } else {
                        int index = 0;
                        for (Map.Entry<Integer, Class> entry : deferredClassIdPositions.entrySet()) {
                            // A class missing from the dictionary aborts the encode with
                            // IllegalArgumentException.
                            ClassInfo<Short> classInfo = sessionProtocolEncoder.getDictionary().getClassInfo(entry.getValue(), encodingContext);
                            if (classInfo == null) {
                                throw new IllegalArgumentException("Unable to find "+entry.getValue()+" in dictionary");
                            }
                            int idIndex = entry.getKey();
                            if (index < idIndex) {
                                // writing head
                                temporaryStream.write(data, index, idIndex-index);
                                index = idIndex;
                            }
                            if (protocolVersion < SessionProtocolEncoder.VERSION_4) {
                                temporaryStream.writeShort(classInfo.id);
                                index += 2;
                            } else {
                                sessionProtocolEncoder.getDictionary().writeClassId(protocolVersion, temporaryStream, entry.getValue(), encodingContext);
                                index += 4;
                            }

                        }
                        if (index < data.length) {
                            temporaryStream.write(data, index, data.length-index);
                        }
                    }
                }
            } else {
                sessionProtocolEncoder.encodeMessage(protocolVersion, temporaryStream, (BinaryProtocolMessage)messageObject, encodingContext);
            }
            temporaryStream.flush();

            // classes still to be mapped: send a ClassMappingMessage ahead of this message
            if (protocolVersion < SessionProtocolEncoder.VERSION_4 && ((encodingContext.getClassesToMap() != null && encodingContext.getClassesToMap().size() > 0)
                    || (encodingContext.getClassDirectInvocationHandlers() != null && encodingContext.getClassDirectInvocationHandlers().size() > 0))) {

                ClassMappingMessage cmm = new ClassMappingMessage(encodingContext);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("[{}] Sending mapping [{}]", transportName, cmm);
                }
                encode(session, cmm, out, protocolVersion);
            }

            byte[] bytes = temporaryOut.toByteArray();
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("[{}] Message [{}] encoded to {} bytes", new Object[] { transportName, messageObject, bytes.length });
            }
            ByteArrayOutputStream framedOut = new ByteArrayOutputStream();
            DataOutputStream framedStream = new DataOutputStream(framedOut);

            // Frames are a 4-byte big-endian length followed by the payload; a 10-byte payload
            // becomes 14 bytes starting 00 00 00 0A.
            framedStream.writeInt(bytes.length);
            framedStream.write(bytes);

            ByteBuffer buf = ByteBuffer.wrap(framedOut.toByteArray());
            out.write(buf);
        }
        catch (Exception e) {
            LOGGER.error("[" + transportName + "] " + e.getMessage(), e);
            ExceptionsStatisticService.registerError(e);
            throw e;
        }
    }

    /**
     * Encodes queued writes in the order they were queued, under the queue lock. A write that
     * fails has its future marked not written and does not stop the rest. The queue is then
     * cleared.
     */
    private void sendScheduledMessages(IoSession session, int protocolVersion) throws Exception {
        ArrayList<ProtocolEncoderOutputImpl> messageQueue =
                (ArrayList<ProtocolEncoderOutputImpl>)session.getAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME);
        if (messageQueue != null) {
            synchronized (messageQueue) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("[{}] Sending {} scheduled messages", transportName, messageQueue.size());
                }

                for (ProtocolEncoderOutputImpl pendingWrite : messageQueue) {
                    try {
                        doEncode(pendingWrite, protocolVersion);
                    } catch (ProtocolEncoderException e) {
                        pendingWrite.getWriteRequest().getFuture().setWritten(false);
                    }
                }
                messageQueue.clear();
            }
        }
    }

    /**
     * Marks the future of every queued write as not written and empties the queue, so callers
     * waiting on those futures are released.
     */
    private void failScheduledWrites(IoSession session) {
        ArrayList<ProtocolEncoderOutputImpl> messageQueue =
                (ArrayList<ProtocolEncoderOutputImpl>)session.getAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME);
        if (messageQueue != null) {
            synchronized (messageQueue) {
                for (ProtocolEncoderOutputImpl pendingWrite : messageQueue) {
                    pendingWrite.getWriteRequest().getFuture().setWritten(false);
                }
                messageQueue.clear();
            }
        }
    }

    /**
     * Drains the queue with the given version. Later writes still queue unless
     * PROTOCOL_VERSION_ATTRIBUTE_NAME is set on the session.
     */
    public void versionNegotiated(IoSession session, int protocolVersion) throws Exception {
        sendScheduledMessages(session, protocolVersion);
    }

    @Override
    public void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
        // Cleanup happens before the event moves on, so later filters see the queued futures
        // already failed.
        disposeDecoderOut(session);
        failScheduledWrites(session);
        nextFilter.sessionClosed(session);
    }

    // helper methods

    private ProtocolDecoderOutput getDecoderOut(IoSession session, NextFilter nextFilter) {
        // Checked again under the session lock, so concurrent first receives share one output;
        // decode buffers messages in it until messageReceived flushes.
        ProtocolDecoderOutput attribute = (ProtocolDecoderOutput) session.getAttribute(DECODER_OUT);
        if (attribute == null) {
            synchronized (session) {
                attribute = (ProtocolDecoderOutput) session.getAttribute(DECODER_OUT);
                if (attribute == null) {
                    attribute = new SimpleProtocolDecoderOutput(session, nextFilter);
                    session.setAttribute(DECODER_OUT, attribute);
                }
            }
        }
        return attribute;
    }

    private void disposeDecoderOut(IoSession session) {
        // Removing the attribute makes the next receive build a fresh output.
        session.removeAttribute(DECODER_OUT);
    }

    // helper classes

    private static class HiddenByteBuffer extends ByteBufferProxy {
        /**
         * Wraps encoded frame bytes so messageSent can recognize their send events and swallow
         * them.
         */
        private HiddenByteBuffer(ByteBuffer buf) {
            super(buf);
        }
    }

    private static class MessageByteBuffer extends ByteBufferProxy {
        /**
         * The original object, reported to handlers through messageSent once its frames have been
         * sent.
         */
        private final Object message;

        private MessageByteBuffer(Object message) {
            // All markers share EMPTY_BUFFER, which is why acquire and release below do nothing.
            super(EMPTY_BUFFER);
            this.message = message;
        }

        /**
         * No-op so reference counting on a marker never reaches the shared empty buffer.
         */
        public void acquire() {}

        public void release() {}
    }

    /**
     * Keeps the session, next filter and original write request, so a queued write can be encoded
     * later with the context it was made in.
     */
    private static class ProtocolEncoderOutputImpl extends SimpleProtocolEncoderOutput {
        private final IoSession session;
        private final NextFilter nextFilter;
        private final WriteRequest writeRequest;

        ProtocolEncoderOutputImpl(IoSession session, NextFilter nextFilter, WriteRequest writeRequest) {
            this.session = session;
            this.nextFilter = nextFilter;
            this.writeRequest = writeRequest;
        }

        public IoSession getSession() {
            return session;
        }

        public NextFilter getNextFilter() {
            return nextFilter;
        }

        public WriteRequest getWriteRequest() {
            return writeRequest;
        }

        /**
         * Each flushed buffer becomes its own downstream write with a new future and the original
         * destination; the caller's future is not tied to it.
         */
        protected WriteFuture doFlush(ByteBuffer buf) {
            WriteFuture future = new DefaultWriteFuture(session);
            nextFilter.filterWrite(session,
                    new WriteRequest(new HiddenByteBuffer(buf),
                            future,
                            writeRequest.getDestination()));
            return future;
        }
    }

    /**
     * May differ from the name held by codecs built before setTransportName was called.
     */
    public String getTransportName() {
        return transportName;
    }
}
