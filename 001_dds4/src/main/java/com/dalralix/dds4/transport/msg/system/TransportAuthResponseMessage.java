/*
 * Holds the answer to a transport authentication request: whether access was granted, an optional
 * reason and an optional session id, on top of the routing and identity fields inherited from
 * ProtocolMessage. Instances are built empty, from the flag with or without a reason, or as a
 * field-by-field copy, and are then filled through setters. The annotation ties the class to the
 * handler that reads and writes its fields by short key. equals and hashCode combine the
 * superclass result with the three local fields. Both toString forms print the local fields first,
 * then the inherited ones, skipping null values.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerTransportAuthResponseMessage;

@DirectHandler(DirectInvocationHandlerTransportAuthResponseMessage.class)
public class TransportAuthResponseMessage extends ProtocolMessage {
    private static final long serialVersionUID = 110999999924220367L;

    /**
     * Primitive, so it is false after the no-argument constructor and is always printed, unlike
     * the two strings.
     */
    private boolean authorized;

    /**
     * Both strings stay null unless set; null values are left out of both toString forms and are
     * compared null-safely in equals.
     */
    private String reason;
    private String sessionId;
    
    /**
     * Leaves reason and sessionId null.
     */
    public TransportAuthResponseMessage(boolean authorized) {
        setAuthorized(authorized);
    }

    /**
     * Sets the flag and the reason through the setters; sessionId stays null.
     */
    public TransportAuthResponseMessage(boolean authorized, String reason) {
        this.setAuthorized(authorized);
        this.setReason(reason);
    }

    /**
     * Leaves all three local fields at their defaults (false, null, null), for callers that fill
     * the message through setters.
     */
    public TransportAuthResponseMessage() {
    }

    /**
     * Copy constructor: the superclass copies the inherited fields, then the three local fields
     * are taken over directly. String objects are immutable, so sharing them does not couple the
     * two messages.
     */
    public TransportAuthResponseMessage(TransportAuthResponseMessage object) {
        super(object);
        this.authorized = object.authorized;
        this.reason = object.reason;
        this.sessionId = object.sessionId;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
	/**
	 * Requires the other object to be this class or a subclass, the inherited fields to match per
	 * super.equals, and then the flag and both strings to match, with two nulls counting as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TransportAuthResponseMessage))
			return false;
		if (!super.equals(o))
			return false;

		final TransportAuthResponseMessage that = (TransportAuthResponseMessage) o;

		if (authorized != that.authorized)
			return false;
		if (reason != null ? !reason.equals(that.reason) : that.reason != null)
			return false;
		if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
			return false;

		return true;
	}

	/**
	 * Folds the superclass hash with the three local fields using multiplier 31, so equal messages
	 * give equal hashes. Example with authorized true, both strings null and super hash h: 31h+1,
	 * then 961h+31, then 29791h+961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + (authorized ? 1 : 0);
		result = prime * result + ((reason != null) ? reason.hashCode() : 0);
		result = prime * result + ((sessionId != null) ? sessionId.hashCode() : 0);
		return result;
	}

	/**
	 * Always writes authorized and counter. Every other field, local or inherited, appears only
	 * when non-null and is preceded by a comma, giving
	 * <TransportAuthResponseMessage(authorized=...,counter=...)> when nothing else is set.
	 */
	@Override
	public String toString() {
		final  StringBuilder sb = new StringBuilder();
		sb.append("<TransportAuthResponseMessage");
		sb.append("(");
			sb.append("authorized").append("=").append(objectToString(authorized));
			if (reason != null) {
				sb.append(",");
				sb.append("reason").append("=").append(objectToString(reason));
			}
			if (sessionId != null) {
				sb.append(",");
				sb.append("sessionId").append("=").append(objectToString(sessionId));
			}
			if (getSynchRequestId() != null) {
				sb.append(",");
				sb.append("synchRequestId").append("=").append(objectToString(getSynchRequestId()));
			}
			if (getUserId() != null) {
				sb.append(",");
				sb.append("userId").append("=").append(objectToString(getUserId()));
			}
			if (getRequestId() != null) {
				sb.append(",");
				sb.append("requestId").append("=").append(objectToString(getRequestId()));
			}
			if (getAccountLoginId() != null) {
				sb.append(",");
				sb.append("accountLoginId").append("=").append(objectToString(getAccountLoginId()));
			}
			if (getSourceNode() != null) {
				sb.append(",");
				sb.append("sourceNode").append("=").append(objectToString(getSourceNode()));
			}
			if (getSourceServiceType() != null) {
				sb.append(",");
				sb.append("sourceServiceType").append("=").append(objectToString(getSourceServiceType()));
			}
			if (getTimestamp() != null) {
				sb.append(",");
				sb.append("timestamp").append("=").append(objectToString(getTimestamp()));
			}
			sb.append(",");
			sb.append("counter").append("=").append(objectToString(getCounter()));
		sb.append(")"); 
		sb.append(">"); 
		return sb.toString();
	}

	/**
	 * Builds the same text as toString() but capped at maxLength characters; any maxLength of 3 or
	 * less yields an empty string because the ellipsis alone needs three.
	 */
	@Override
	public String toString(int maxLength) {
		int length = maxLength;
		if (length <= 3) {
			return "";
		}
		// length starts one above the cap and drops by each appended piece, so each objectToString
		// call receives the room still left. It can go below zero, and only the final check bounds
		// the result.
		length = maxLength + 1;
		String str = null;
		StringBuilder sb = new StringBuilder();
		str = "<TransportAuthResponseMessage";
		sb.append(str);
		length -= str.length();
		
		str = "(";
		sb.append(str ); 
		length -= str.length();
		
	
			str = "authorized";
			sb.append(str);
			length -= str.length();
			
			str = "=";
			sb.append(str);
			length -= str.length();
			
			str = objectToString(authorized, length);
			sb.append(str);
			length -= str.length();
			if (reason != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "reason";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(reason, length);
				sb.append(str);
				length -= str.length();
				
			}
			if (sessionId != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "sessionId";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(sessionId, length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getSynchRequestId() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "synchRequestId";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getSynchRequestId(), length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getUserId() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "userId";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getUserId(), length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getRequestId() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "requestId";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getRequestId(), length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getAccountLoginId() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "accountLoginId";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getAccountLoginId(), length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getSourceNode() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "sourceNode";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getSourceNode(), length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getSourceServiceType() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "sourceServiceType";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getSourceServiceType(), length);
				sb.append(str);
				length -= str.length();
				
			}
			if (getTimestamp() != null) {
				
				str = ",";
				sb.append(str);
				length -= str.length();
				
				str = "timestamp";
				sb.append(str);
				length -= str.length();
				
				str = "=";
				sb.append(str);
				length -= str.length();
				
				str = objectToString(getTimestamp(), length);
				sb.append(str);
				length -= str.length();
				
			}
			
			str = ",";
			sb.append(str);
			length -= str.length();
			
			str = "counter";
			sb.append(str);
			length -= str.length();
			
			str = "=";
			sb.append(str);
			length -= str.length();
			
			str = objectToString(getCounter(), length);
			sb.append(str);
			length -= str.length();
			
		
		str = ")"; 
		sb.append(str);
		length -= str.length();
		
		str = ">"; 
		sb.append(str);
		length -= str.length();
		
		// Cuts to maxLength-3 and adds "..." so an over-long result is exactly maxLength long;
		// with maxLength 20 the text becomes "<TransportAuthRes...".
		if (sb.length() > maxLength) {
			sb.setLength(maxLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}
}
