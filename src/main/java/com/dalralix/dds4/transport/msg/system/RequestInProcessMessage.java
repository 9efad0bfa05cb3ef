/*
 * Defines a protocol message with no fields of its own, so copying, equality, hashing and both
 * text forms depend only on the state inherited from ProtocolMessage. The annotation links the
 * type to a direct invocation handler class. toString() writes each non-null inherited field as
 * name=value in a fixed order. toString(int) builds the same text while tracking a shrinking
 * budget, then cuts the result to the requested length and ends it with an ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerRequestInProcessMessage;

@DirectHandler(DirectInvocationHandlerRequestInProcessMessage.class)
public class RequestInProcessMessage extends ProtocolMessage {
	/**
	 * Keeps Java serialization compatible with data written earlier; changing the value makes such
	 * data fail to deserialize.
	 */
	private static final long serialVersionUID = 111000001436539282L;

	public RequestInProcessMessage(){}
	
	public RequestInProcessMessage(RequestInProcessMessage object){
		super(object);
	}
	
	/**
	 * Instances of this class or any subclass pass the type check; since the class adds no fields,
	 * the result comes entirely from ProtocolMessage.equals.
	 */
	public boolean equals(Object o) {
	    if (this == o) return true;
	    if (!(o instanceof RequestInProcessMessage)) return false;
	    if (!super.equals(o)) return false;

		return true;
	}
	
	/**
	 * Delegates to the parent so that objects equal under equals, which adds nothing, also get the
	 * same hash.
	 */
	public int hashCode() {
		return super.hashCode();
	}
	
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	
    	sb.append("<RequestInProcessMessage(");
    	
        if(getSynchRequestId() != null) {
			sb.append("synchRequestId").append("=").append(objectToString(getSynchRequestId()));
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
     * A limit of 3 or less returns an empty string. Otherwise each value receives the remaining
     * budget through objectToString(value, budget), and output longer than the limit is cut to
     * limit-3 characters plus "...", making it exactly limit long. For example, toString(10)
     * overflows on the 25-character prefix alone and returns "<Reques...".
     */
    @Override
    public String toString(int length) {
    	int originalLength = length;
    	
    	if (length <= 3) {
    		return "";
    	}
    	
    	length = length + 1;

    	StringBuilder sb = new StringBuilder();
    	
    	String str = "<RequestInProcessMessage(";
		sb.append(str);
		// Each label deduction is the label length plus its equals sign, e.g. 15 for
		// synchRequestId=, so the budget follows the text actually appended.
		length = length - str.length();
    	
        if(getSynchRequestId() != null) {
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

	    // This check bounds the result; the running budget only steers how much each value may
	    // take.
	    if (sb.length() > originalLength) {
	    	sb.setLength(originalLength - 3);
	    	sb.append("...");
		}

		return sb.toString();
    }

}
