/*
 * Defines a protocol message that adds a stream identifier and a StreamState to the inherited
 * ProtocolMessage fields. The copy constructor, equals and hashCode each handle streamId and state
 * together with the parent state, keeping equality and hashing in step. toString() writes streamId
 * and state before the inherited fields as name=value pairs, omitting nulls. toString(int) follows
 * the same order under a shrinking character budget and trims the output to the requested length
 * with an ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerStreamingStatus;
import com.dalralix.dds4.transport.msg.types.StreamState;

@DirectHandler(DirectInvocationHandlerStreamingStatus.class)
public class StreamingStatus extends ProtocolMessage {
	/**
	 * Fixes the serialization version so that already-serialized instances still deserialize;
	 * changing it breaks that.
	 */
	private static final long serialVersionUID = 110999999304312506L;

	/**
	 * Nullable, like state; a null value is skipped in the text forms and matches only another
	 * null in equals.
	 */
	private String streamId;
	private StreamState state;
	
	public StreamingStatus(){}
	
	/**
	 * Copies the parent state through super; both fields are assigned by reference, so the copy
	 * shares the same StreamState object.
	 */
	public StreamingStatus(StreamingStatus object){
		super(object);
		this.streamId = object.streamId;
		this.state = object.state;
	}

	public String getStreamId() {
		return this.streamId;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	public StreamState getState() {
		return this.state;
	}

	public void setState(StreamState state) {
		this.state = state;
	}
	
	public boolean equals(Object o) {
	    if (this == o) return true;
	    if (!(o instanceof StreamingStatus)) return false;
	    if (!super.equals(o)) return false;

		StreamingStatus that = (StreamingStatus) o;

		if(streamId != null ? !streamId.equals(that.streamId) : that.streamId != null) return false;
		// Compares through StreamState.equals with the same null handling as streamId: two nulls
		// match, and one null does not.
		if(state != null ? !state.equals(that.state) : that.state != null) return false;

		return true;
	}
	
	public int hashCode() {
	    int result = super.hashCode();
		result = 31 * result + (streamId != null ? streamId.hashCode() : 0);
		// Folds both fields into the parent hash in declaration order with multiplier 31, with 0
		// for a null, to stay consistent with equals.
		result = 31 * result + (state != null ? state.hashCode() : 0);

		return result;
	}
	
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append("<StreamingStatus(");
    	
        if(streamId != null) {
			sb.append("streamId").append("=").append(objectToString(streamId));
		}
		if(state != null) {
			sb.append(",").append("state").append("=").append(objectToString(state));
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
     * Returns "" when the limit is 3 or less. Otherwise it appends the prefix, streamId, state and
     * the inherited fields, deducting each piece from a running budget that objectToString
     * receives as the allowance for the next value. Output longer than the limit becomes limit-3
     * characters plus "...". For example, toString(12) overflows on the 17-character prefix and
     * returns "<Streamin...".
     */
    @Override
    public String toString(int length) {
    	int originalLength = length;
    	
    	if (length <= 3) {
    		return "";
    	}
    	
    	// The working budget begins one above the limit; the final comparison against the original
    	// limit is what enforces the bound.
    	length = length + 1;

    	StringBuilder sb = new StringBuilder();
    	
    	String str = "<StreamingStatus(";
		sb.append(str);
		length = length - str.length();
    	
        if(streamId != null) {
			sb.append("streamId").append("=");
			// 9 is the length of "streamId="; the first field takes no leading comma.
			length = length - 9;
			str = objectToString(streamId, length);
			sb.append(str);
			length = length - str.length();
		}
		if(state != null) {
			sb.append(",");
			length = length - 1;
			sb.append("state").append("=");
			// 6 is the length of "state="; the comma before it was already deducted one line
			// above.
			length = length - 6;
			str = objectToString(state, length);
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

	    // Trims overflowing text to limit-3 characters so that the three dots make it exactly the
	    // limit long.
	    if (sb.length() > originalLength) {
	    	sb.setLength(originalLength - 3);
	    	sb.append("...");
		}

		return sb.toString();
    }

}
