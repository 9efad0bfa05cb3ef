/*
 * Defines a protocol message that adds a stream identifier to the inherited ProtocolMessage
 * fields. Copying, equals and hashCode all include streamId together with the parent state, so
 * equal messages hash alike. toString() lists streamId first and then each non-null inherited
 * field as name=value. toString(int) produces the same layout under a character budget and
 * shortens the result to the requested length with a trailing ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerStreamHeaderMessage;

@DirectHandler(DirectInvocationHandlerStreamHeaderMessage.class)
public class StreamHeaderMessage extends ProtocolMessage {
	/**
	 * Pins the serialized form's version so that earlier serialized data remains readable;
	 * changing it breaks deserialization.
	 */
	private static final long serialVersionUID = 111000001126895072L;

	/**
	 * Nullable; a null value is left out of both text forms and counts as equal only to another
	 * null.
	 */
	private String streamId;
	
	public StreamHeaderMessage(){}
	
	/**
	 * Takes the parent state through super and reuses the same streamId string reference.
	 */
	public StreamHeaderMessage(StreamHeaderMessage object){
		super(object);
		this.streamId = object.streamId;
	}

	public String getStreamId() {
		return this.streamId;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}
	
	public boolean equals(Object o) {
	    if (this == o) return true;
	    if (!(o instanceof StreamHeaderMessage)) return false;
	    if (!super.equals(o)) return false;

		StreamHeaderMessage that = (StreamHeaderMessage) o;

		// Null-safe: both null means equal, and exactly one null means not equal.
		if(streamId != null ? !streamId.equals(that.streamId) : that.streamId != null) return false;

		return true;
	}
	
	public int hashCode() {
	    int result = super.hashCode();
		// Uses the usual 31-based combination on top of the parent hash; a null streamId
		// contributes 0, matching equals.
		result = 31 * result + (streamId != null ? streamId.hashCode() : 0);

		return result;
	}
	
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append("<StreamHeaderMessage(");
    	
        if(streamId != null) {
			sb.append("streamId").append("=").append(objectToString(streamId));
		}
		if(getSynchRequestId() != null) {
			sb.append(",").append("synchRequestId").append("=").append(objectToString(getSynchRequestId()));
		}
		if(getUserId() != null) {
			sb.append(",").append("userId").append("=").append(objectToString(getUserId()));
		}
		if(getRequestId() != null) {
			sb.append(",").append("requestId").append("=").append(objectToString(getRequestId()));
		}
		if(getAccountLoginId() != null) {
			sb.append(",").append("accountLoginId").append("=").append(objectToString(getAccountLoginId()));
		}
		if(getSourceNode() != null) {
			sb.append(",").append("sourceNode").append("=").append(objectToString(getSourceNode()));
		}
		if(getSourceServiceType() != null) {
			sb.append(",").append("sourceServiceType").append("=").append(objectToString(getSourceServiceType()));
		}
		if(getTimestamp() != null) {
			sb.append(",").append("timestamp").append("=").append(objectToString(getTimestamp()));
		}
    	
    	sb.append(")>");
    	
        return sb.toString();
    }
    
    /**
     * A limit of 3 or less gives "". Otherwise each appended label and value is subtracted from a
     * running budget, and that budget is passed to objectToString for the next value. If the
     * finished text is longer than the limit, it becomes limit-3 characters plus "...". For
     * example, toString(15) overflows on the 21-character prefix and returns "<StreamHeade...".
     */
    @Override
    public String toString(int length) {
    	int originalLength = length;
    	
    	if (length <= 3) {
    		return "";
    	}
    	
    	// The budget starts one above the limit, while the final length check compares against the
    	// untouched original.
    	length = length + 1;

    	StringBuilder sb = new StringBuilder();
    	
    	String str = "<StreamHeaderMessage(";
		sb.append(str);
		length = length - str.length();
    	
        if(streamId != null) {
			sb.append("streamId").append("=");
			// 9 covers "streamId="; the first field is written without a comma, so nothing extra
			// is taken.
			length = length - 9;
			str = objectToString(streamId, length);
			sb.append(str);
			length = length - str.length();
		}
		if(getSynchRequestId() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("synchRequestId").append("=");
			length = length - 15;
			str = objectToString(getSynchRequestId(), length);
			sb.append(str);
			length = length - str.length();
		}
		if(getUserId() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("userId").append("=");
			length = length - 7;
			str = objectToString(getUserId(), length);
			sb.append(str);
			length = length - str.length();
		}
		if(getRequestId() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("requestId").append("=");
			length = length - 10;
			str = objectToString(getRequestId(), length);
			sb.append(str);
			length = length - str.length();
		}
		if(getAccountLoginId() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("accountLoginId").append("=");
			length = length - 15;
			str = objectToString(getAccountLoginId(), length);
			sb.append(str);
			length = length - str.length();
		}
		if(getSourceNode() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("sourceNode").append("=");
			length = length - 11;
			str = objectToString(getSourceNode(), length);
			sb.append(str);
			length = length - str.length();
		}
		if(getSourceServiceType() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("sourceServiceType").append("=");
			length = length - 18;
			str = objectToString(getSourceServiceType(), length);
			sb.append(str);
			length = length - str.length();
		}
		if(getTimestamp() != null) {
			sb.append(",");
			length = length - 1;
			sb.append("timestamp").append("=");
			length = length - 10;
			str = objectToString(getTimestamp(), length);
			sb.append(str);
			length = length - str.length();
		}
    	
    	sb.append(")>");
		length = length - 2;

	    // The bound is applied here: cutting to limit-3 and then adding three dots gives a result
	    // of exactly the limit.
	    if (sb.length() > originalLength) {
	    	sb.setLength(originalLength - 3);
	    	sb.append("...");
		}

		return sb.toString();
    }

}
