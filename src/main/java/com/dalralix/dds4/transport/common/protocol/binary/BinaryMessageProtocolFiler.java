/*
 * Translates between raw MINA byte buffers and protocol message objects for each session. Received
 * buffers are copied and decoded by a per-session decoder under its lock. Class-mapping messages
 * update that decoder and stop here, while other messages go up the chain. Written messages are
 * encoded by a per-session encoder into frames with a 4-byte length prefix, or written as UTF-8
 * text in HTTP mode. Writes that arrive before the session's protocol version attribute is set
 * wait in a per-session queue; it is drained by versionNegotiated or by a later write, and failed
 * on close or filter removal. Encoded frames travel down as HiddenByteBuffer writes whose
 * messageSent events are swallowed, followed by a MessageByteBuffer marker that reports the
 * original message as sent.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import com.dalralix.dds4.common.ExceptionsStatisticService;
import com.dalralix.dds4.common.MD5;
import com.dalralix.dds4.transport.common.protocol.binary.codec.CodecFactoryAndCache;
import com.dalralix.dds4.transport.common.protocol.http.HttpResponse;
import com.dalralix.dds4.transport.common.protocol.mina.IoSessionState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.ByteBufferProxy;
import org.apache.mina.common.IoFilter;
import org.apache.mina.common.IoFilterAdapter;
import org.apache.mina.common.IoFilterChain;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.WriteFuture;
import org.apache.mina.common.support.DefaultWriteFuture;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolEncoderException;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.support.SimpleProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryMessageProtocolFiler extends IoFilterAdapter implements BinaryProtocolFilterInf {

	private static final Logger LOGGER = LoggerFactory.getLogger(BinaryMessageProtocolFiler.class);
	/**
	 * Shared zero-length buffer behind every MessageByteBuffer marker; the marker's no-op
	 * acquire/release keep downstream releases from touching it.
	 */
	private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(new byte[0]);
	private static final String DECODER_OUT = BinaryProtocolFilter.class.getName() + ".decoderOut";
	/**
	 * Both keys are prefixed with BinaryProtocolFilter's class name, so any code building keys
	 * from that prefix reads the same session attributes.
	 */
	public static final String PROTOCOL_VERSION_ATTRIBUTE_NAME = BinaryProtocolFilter.class.getName() + ".protocol_version";
	public static final String PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME = BinaryProtocolFilter.class.getName() + ".message_queue";

	private String transportName;
	/**
	 * Used only to configure the codec factory below.
	 */
	private final int maxMessageSize;
	
	private final CodecFactoryAndCache codecFactoryAndCache;

	public BinaryMessageProtocolFiler(String transportName, int maxMessageSize) {
		this.transportName = transportName;
		this.maxMessageSize = maxMessageSize;
		codecFactoryAndCache = new CodecFactoryAndCache(transportName, this.maxMessageSize);
	}
	
	/**
	 * Affects log text and decoders/encoders created afterwards; the codec factory keeps the name
	 * given to the constructor.
	 */
	public void setTransportName(String transportName) {
		this.transportName = transportName;
	}

	public CodecFactoryAndCache getCodecFactoryAndCache() {
		return codecFactoryAndCache;
	}

	@Override
	public void onPostRemove(IoFilterChain parent, String name, NextFilter nextFilter) throws Exception {
		disposeDecoderOut(parent.getSession());
		failScheduledWrites(parent.getSession());
	}

	@Override
	public void sessionOpened(NextFilter nextFilter, IoSession session) throws Exception {
		// filterWrite adds to this queue without a null check, so this must run before any write
		// arrives while the protocol version is unset.
		session.setAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME, new ConcurrentLinkedQueue<ProtocolEncoderOutputImpl>());
		super.sessionOpened(nextFilter, session);
	}
	
	/**
	 * Double-checked lazy creation under the session lock, so concurrent receives on one session
	 * share a single decoder and its dictionary.
	 */
	private SessionProtocolDecoder getDecoder(IoSession session){
		SessionProtocolDecoder sessionProtocolDecoder = (SessionProtocolDecoder) session.getAttribute("protocolDecoder");
		if(sessionProtocolDecoder == null) {
			synchronized(session){
				sessionProtocolDecoder = (SessionProtocolDecoder) session.getAttribute("protocolDecoder");
				if(sessionProtocolDecoder == null){
					sessionProtocolDecoder = new SessionProtocolDecoder(transportName, new DynamicSessionDictionary(), codecFactoryAndCache);
					session.setAttribute("protocolDecoder", sessionProtocolDecoder);
				}
			}
		}
		return sessionProtocolDecoder;
	}

	@Override
	public void messageReceived(NextFilter nextFilter, IoSession session, Object msg) throws Exception {
		if (!(msg instanceof ByteBuffer)) {
			nextFilter.messageReceived(session, msg);
			return;
		}
		ByteBuffer in = (ByteBuffer) msg;
		// An empty buffer is dropped before the try block, so the finally block does not release
		// it.
		if(in.position() == 0 && in.limit() == 0) {
			return;
		}
		int oldPos = in.position();
		try {
			// Without a session state the session is closed and nothing is decoded; the buffer is
			// still released in the finally block.
			IoSessionState sessionState = (IoSessionState) session.getAttribute("sessionState");
        	if(sessionState == null){
        		session.close();
        		return;
        	}
        	sessionState.setState(1);
			Integer protocolVersionObj = (Integer) session.getAttribute(BinaryProtocolFilter.PROTOCOL_VERSION_ATTRIBUTE_NAME);
			// Sessions without a negotiated version are decoded as VERSION_3.
			int protocolVersion = protocolVersionObj == null?SessionProtocolEncoder.VERSION_3:protocolVersionObj;
			BinaryProtocolMessage message = null;
			SessionProtocolDecoder sessionProtocolDecoder = getDecoder(session);
			// Copies all remaining bytes, leaving the buffer's position at its limit; the hex dump
			// below rewinds to oldPos.
			byte[] data = new byte[in.remaining()];
			in.get(data);
			// Locking the decoder keeps decoding and class-mapping updates in order, so a mapping
			// is applied before a later message that uses its ids is decoded.
			synchronized(sessionProtocolDecoder) {
			    DataInputStream msgData = new DataInputStream(new ByteArrayInputStream(data));
			    try {
    			    message = sessionProtocolDecoder.decodeMessage(protocolVersion, msgData);
    				if(message != null) {
    					if(message instanceof ClassMappingMessage) {
    						// The mapping is applied to the decoder's dictionary here and is not
    						// forwarded, as the check below excludes it.
    						sessionProtocolDecoder.classMappingReceived(protocolVersion, (ClassMappingMessage) message);
    					}
    				}
    				else if(LOGGER.isTraceEnabled()){
    				    LOGGER.trace("It seems message decoding failed. Data we was trying to decode: [{}]", MD5.toHexString(data));
    				}
			    }
			    catch(Exception e){
			        LOGGER.error("[{}] ({}) protocol exception - {} message decoding error", transportName, session.getRemoteAddress(), e.getMessage());
			        ExceptionsStatisticService.registerError(e);
			    }
			}
			if (message != null && !(message instanceof ClassMappingMessage)) {
				if(LOGGER.isTraceEnabled()){
					LOGGER.trace("messageReceived2:" + message);
				}
				nextFilter.messageReceived(session, message);
			}
		} 
		catch (Throwable t) {
			ProtocolDecoderException pde;
			if (t instanceof ProtocolDecoderException) {
				pde = (ProtocolDecoderException) t;
			} else {
				pde = new ProtocolDecoderException(t);
			}

			if (pde.getHexdump() == null) {
				// Generate a message hex dump
				int curPos = in.position();
				// Rewinds to the start of the received data so the dump covers the whole buffer,
				// then restores the position.
				in.position(oldPos);
				pde.setHexdump(in.getHexDump());
				in.position(curPos);
			}
			throw pde;
		}finally{
		    in.release();
		}

	}

	@Override
	public void messageSent(NextFilter nextFilter, IoSession session, Object message) throws Exception {
		// These are the encoded frames written by doFlush; their completion is hidden because the
		// MessageByteBuffer marker reports the send instead.
		if (message instanceof HiddenByteBuffer) {
			return;
		}
		if (!(message instanceof MessageByteBuffer)) {
			nextFilter.messageSent(session, message);
			return;
		}
		// Unwraps the marker so upper filters see messageSent with the object they originally
		// wrote.
		nextFilter.messageSent(session, ((MessageByteBuffer) message).message);
	}
	
	@Override
	public void filterWrite(NextFilter nextFilter, IoSession session, WriteRequest writeRequest) throws Exception {
		Object message = writeRequest.getMessage();

		// Already-encoded buffers pass through unchanged.
		if (message instanceof ByteBuffer) {
			nextFilter.filterWrite(session, writeRequest);
			return;
		}

		ProtocolEncoderOutputImpl encoderOut = new ProtocolEncoderOutputImpl(session, nextFilter, writeRequest);
		Object mode = session.getAttribute("MODE");
		// In HTTP mode the message must be an HttpResponse; its text goes out as UTF-8 without a
		// length prefix, followed by the usual marker.
		if (mode != null && mode.equals("HTTP")) {
			HttpResponse response = (HttpResponse) message;
			ByteBuffer buf = ByteBuffer.wrap(response.toString().getBytes("UTF-8"));
			encoderOut.write(buf);
			encoderOut.flush();
			encoderOut.getNextFilter().filterWrite(encoderOut.getSession(),
					new WriteRequest(new MessageByteBuffer(encoderOut.getWriteRequest().getMessage()), encoderOut
							.getWriteRequest().getFuture(), encoderOut.getWriteRequest().getDestination()));
			return;

		}

		Integer protocolVersionObj = (Integer) session.getAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME);
		// With no version yet the write is queued. The second check covers a version set between
		// the first read and add(); the queue is then drained at once, so this write does not wait
		// for another negotiation.
		if (protocolVersionObj == null) {
			if(LOGGER.isTraceEnabled()){
				LOGGER.trace("no protocol version:" + message);
			}
			ConcurrentLinkedQueue<ProtocolEncoderOutputImpl> messageQueue = (ConcurrentLinkedQueue<BinaryMessageProtocolFiler.ProtocolEncoderOutputImpl>) session.getAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME);
			messageQueue.add(encoderOut);
			if (session.getAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME) != null) {
				sendScheduledMessages(session);
			}
		} 
		else {
			// Queued writes are drained first so they go out before this one, keeping write order.
			sendScheduledMessages(session);
			doEncode(encoderOut, protocolVersionObj);
		}

	}

	private void doEncode(ProtocolEncoderOutputImpl encoderOut, Integer protocolVersionObj) throws Exception{
		try {
			// A null version, possible when the queue is drained before the attribute is set,
			// falls back to VERSION_3.
			int protocolVersion = protocolVersionObj == null?SessionProtocolEncoder.VERSION_3:protocolVersionObj;
			if(LOGGER.isTraceEnabled()){
				LOGGER.trace("doEncode:" + protocolVersion + " msg:" + encoderOut.getWriteRequest().getMessage());
			}
			// Holding the session lock keeps one write's mapping frame, message frame and marker
			// together, and serialises the lazy encoder creation in encode.
			synchronized(encoderOut.getSession()){
				encode(encoderOut.getSession(), encoderOut.getWriteRequest().getMessage(), encoderOut, protocolVersion);
				encoderOut.flush();
				// The marker carries the caller's original future, so that future completes with
				// the marker, which is written after the frames.
				encoderOut.getNextFilter().filterWrite(encoderOut.getSession(), new WriteRequest(new MessageByteBuffer(encoderOut.getWriteRequest().getMessage()), encoderOut.getWriteRequest().getFuture(), encoderOut.getWriteRequest().getDestination()));
			}
		} 
		catch (Throwable t) {
			// All failures surface as ProtocolEncoderException, the type sendScheduledMessages
			// catches for each queued write.
			ProtocolEncoderException pee;
			if (t instanceof ProtocolEncoderException) {
				pee = (ProtocolEncoderException) t;
			} else {
				pee = new ProtocolEncoderException(t);
			}
			throw pee;
		}
	}
	
	private void encode(IoSession session, Object messageObject, ProtocolEncoderOutput out, int protocolVersion) throws Exception {
		if(LOGGER.isTraceEnabled()){
			LOGGER.trace("[{}] Encoding [{}] to bytes", transportName, messageObject);
		}
		try{
		    // For a null or closing session nothing is written to out, but doEncode still flushes
		    // and sends the marker.
		    if(session == null) return;
		    if(session.isClosing()) return;
			ByteArrayOutputStream temporaryOut = new ByteArrayOutputStream();
			DataOutputStream temporaryStream = new DataOutputStream(temporaryOut);
			EncodingContext encodingContext = new EncodingContext();
			SessionProtocolEncoder sessionProtocolEncoder = (SessionProtocolEncoder) session.getAttribute("protocolEncoder");
			if(sessionProtocolEncoder == null){
				sessionProtocolEncoder = new SessionProtocolEncoder(transportName, new DynamicSessionDictionary(), codecFactoryAndCache);
				session.setAttribute("protocolEncoder", sessionProtocolEncoder);
			}
			if (messageObject instanceof RawObject) {
				RawObject rawObject = (RawObject) messageObject;
				RawObject.RawData rawData = rawObject.getData(protocolVersion);
				// A RawObject may hold bytes already encoded for this version; without them the
				// wrapped message is encoded normally.
				if (rawData == null) { // do not have binary data, need to be encoded
					sessionProtocolEncoder.encodeMessage(protocolVersion, temporaryStream, rawObject.getMessage(), encodingContext);
				} 
				else {
					// The map gives byte offsets in data where a 2-byte class id must be replaced
					// with this session's id. For example, with 10 bytes and {4: A}, bytes 0-3 are
					// copied, A's id is written, index moves to 6, and bytes 6-9 are copied.
					// Copying only moves forward, so offsets must come in ascending order.
					Map<Integer, Class> deferredClassIdPositions = rawData.getDeferredClassIdPositions();
					byte[] data = (byte[]) rawData.getData();
					int index = 0;
					if (deferredClassIdPositions != null && !deferredClassIdPositions.isEmpty()) {
						for (Map.Entry<Integer, Class> entry : deferredClassIdPositions.entrySet()) {
							ClassInfo<Short> classInfo = ((DynamicSessionDictionary) sessionProtocolEncoder.getDictionary()).getClassInfo(entry.getValue(), encodingContext);
							if (classInfo == null) {
								// A class missing from the session dictionary aborts the whole
								// encode.
								throw new IllegalArgumentException("Unable to find " + entry.getValue() + " in dictionary");
							}
							int idIndex = entry.getKey();
							if (index < idIndex) {
								temporaryStream.write(data, index, idIndex - index);
								index = idIndex;
							}
							temporaryStream.writeShort(classInfo.id.shortValue());
							index += 2;
						}
					}
					if (index < data.length) {
						temporaryStream.write(data, index, data.length - index);
					}
				}
			} 
			else {
				sessionProtocolEncoder.encodeMessage(protocolVersion, temporaryStream, (BinaryProtocolMessage) messageObject, encodingContext);
			}
			temporaryStream.flush();
			// If encoding introduced classes or handlers the peer has not been told about, a
			// ClassMappingMessage is encoded recursively and written to out first, so its frame
			// precedes this message's frame.
			if ((encodingContext.getClassesToMap() != null && encodingContext.getClassesToMap().size() > 0)
					|| (encodingContext.getClassDirectInvocationHandlers() != null && encodingContext.getClassDirectInvocationHandlers().size() > 0)) {
				ClassMappingMessage cmm = new ClassMappingMessage(encodingContext);
				if(LOGGER.isDebugEnabled()){
					LOGGER.debug("[{}] Sending mapping [{}]", transportName, cmm);
				}
				encode(session, cmm, out, protocolVersion);
			}
			byte[] bytes = temporaryOut.toByteArray();
			if(LOGGER.isTraceEnabled()){
				LOGGER.trace("[{}] Message [{}] encoded to {} bytes", transportName, messageObject, bytes.length);
			}

			// Frame layout: a big-endian int length, then the body. A 5-byte body becomes 9 bytes:
			// 00 00 00 05 followed by the body.
			ByteArrayOutputStream lengthPrefixOut = new ByteArrayOutputStream();
			DataOutputStream lengthPrefixStream = new DataOutputStream(lengthPrefixOut);
			lengthPrefixStream.writeInt(bytes.length);
			lengthPrefixStream.write(bytes);
			ByteBuffer buf = ByteBuffer.wrap(lengthPrefixOut.toByteArray());
			out.write(buf);
		}
		catch(Exception e){
		    // Logged and counted here, then rethrown so doEncode can wrap it.
		    LOGGER.error("[" + this.transportName + "] " + e.getMessage(), e);
		    ExceptionsStatisticService.registerError(e);
		    throw e;
		}
	}

	/**
	 * Drains the queue in FIFO order. A write that fails to encode has its future marked
	 * unwritten, and the remaining writes still go out.
	 */
	private void sendScheduledMessages(IoSession session) throws Exception {
		ConcurrentLinkedQueue<ProtocolEncoderOutputImpl> messageQueue = (ConcurrentLinkedQueue<BinaryMessageProtocolFiler.ProtocolEncoderOutputImpl>) session.getAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME);
		if (messageQueue != null) {
			Integer protocolVersionObj = (Integer) session.getAttribute(PROTOCOL_VERSION_ATTRIBUTE_NAME);
			ProtocolEncoderOutputImpl encoderOut;
			// poll() removes each entry atomically, so concurrent drains never encode the same
			// write twice.
			while ((encoderOut = messageQueue.poll()) != null) {
				try {
					doEncode(encoderOut, protocolVersionObj);
				} catch (ProtocolEncoderException e) {
					encoderOut.getWriteRequest().getFuture().setWritten(false);
				}
			}
		}
	}

	private void failScheduledWrites(IoSession session) {
		ConcurrentLinkedQueue<ProtocolEncoderOutputImpl> messageQueue = (ConcurrentLinkedQueue<BinaryMessageProtocolFiler.ProtocolEncoderOutputImpl>) session.getAttribute(PROTOCOL_VERSION_MESSAGE_QUEUE_ATTRIBUTE_NAME);
		if (messageQueue != null) {
			ProtocolEncoderOutputImpl encoderOut;
			while ((encoderOut = messageQueue.poll()) != null) {
				encoderOut.getWriteRequest().getFuture().setWritten(false);
			}
		}

	}

	@Override
	public void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
		disposeDecoderOut(session);
		failScheduledWrites(session);
		nextFilter.sessionClosed(session);
	}
	
	@Override
	public void versionNegotiated(IoSession session) throws Exception {
		// Sends the writes that were queued while no protocol version was set.
		sendScheduledMessages(session);
	}

	private void disposeDecoderOut(IoSession session) {
		session.removeAttribute(DECODER_OUT);
	}

	/**
	 * Holds the context of one write; buffers written to it accumulate until flush() passes them
	 * to doFlush.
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

		@Override
		protected WriteFuture doFlush(ByteBuffer buf) {
			WriteFuture future = new DefaultWriteFuture(session);
			nextFilter.filterWrite(session, new WriteRequest(new HiddenByteBuffer(buf), future, writeRequest.getDestination()));
			return future;
		}
	}

	private static class HiddenByteBuffer extends ByteBufferProxy {
		private HiddenByteBuffer(ByteBuffer buf) {
			super(buf);
		}
	}

	/**
	 * A zero-length placeholder that carries the original message down the chain; messageSent
	 * unwraps it.
	 */
	private static class MessageByteBuffer extends ByteBufferProxy {

		private final Object message;

		private MessageByteBuffer(Object message) {
			super(EMPTY_BUFFER);
			this.message = message;
		}

		public void acquire() {
		}

		public void release() {
		}
	}

}
