/*
 * Defines a protocol message that adds a session identifier to the inherited ProtocolMessage
 * fields. The copy constructor, equals and hashCode all combine sessionId with the parent state,
 * so equality and hashing stay consistent. toString() writes sessionId first and then the
 * inherited fields as name=value pairs, skipping nulls. toString(int) builds the same text against
 * a shrinking character budget and trims the result to the requested length with a trailing
 * ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerSessionProtocolMessage;

@DirectHandler(DirectInvocationHandlerSessionProtocolMessage.class)
public class SessionProtocolMessage extends ProtocolMessage {
	/**
	 * Fixed so that previously serialized instances still deserialize; changing it breaks that
	 * compatibility.
	 */
	private static final long serialVersionUID = 110999999178708563L;

	/**
	 * May be null; equals and hashCode treat null as its own value, and both text forms leave the
	 * field out.
	 */
	private String sessionId;
	
	public SessionProtocolMessage(){}
	
	/**
	 * Copies the parent state through super, then shares the same sessionId string reference.
	 */
	public SessionProtocolMessage(SessionProtocolMessage object){
		super(object);
		this.sessionId = object.sessionId;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public boolean equals(Object o) {
	    if (this == o) return true;
	    if (!(o instanceof SessionProtocolMessage)) return false;
	    if (!super.equals(o)) return false;

		SessionProtocolMessage that = (SessionProtocolMessage) o;

		// A null-safe comparison: two null ids match, while a null and a non-null id do not.
		if(sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;

		return true;
	}
	
	public int hashCode() {
	    int result = super.hashCode();
		// Mixes the field into the parent hash with multiplier 31; a null id adds 0, which matches
		// how equals treats null.
		result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);

		return result;
	}
	
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append("<SessionProtocolMessage(");
    	
        if(sessionId != null) {
			sb.append("sessionId").append("=").append(objectToString(sessionId));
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
     * Returns "" for a limit of 3 or less. Otherwise it appends the prefix and each non-null
     * field, passing the remaining budget to objectToString for every value. For example,
     * toString(20) already overflows on the 24-character prefix and yields "<SessionProtocolM...",
     * which is exactly 20 characters.
     */
    @Override
    public String toString(int length) {
    	int originalLength = length;
    	
    	if (length <= 3) {
    		return "";
    	}
    	
    	// The working budget starts one above the limit; the check after the closing bracket is
    	// what enforces the actual bound.
    	length = length + 1;

    	StringBuilder sb = new StringBuilder();
    	
    	String str = "<SessionProtocolMessage(";
		sb.append(str);
		length = length - str.length();
    	
        if(sessionId != null) {
			sb.append("sessionId").append("=");
			// 10 is the length of "sessionId="; as the first field, it has no leading comma, so no
			// extra 1 is deducted.
			length = length - 10;
			str = objectToString(sessionId, length);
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

	    // Overflowing text is cut three characters short of the limit so that the appended "..."
	    // ends exactly at the limit.
	    if (sb.length() > originalLength) {
	    	sb.setLength(originalLength - 3);
	    	sb.append("...");
		}

		return sb.toString();
    }

}
