/*
 * A protocol message with no fields of its own. Its content is entirely the header state inherited
 * from ProtocolMessage, and its only distinguishing trait is its type. The class-level
 * DirectHandler annotation names its handler class. Equality adds nothing beyond a type check on
 * top of the superclass comparison. The two toString forms list the non-null inherited fields, the
 * second one truncating to a maximum length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerOkResponseMessage;

@DirectHandler(value = DirectInvocationHandlerOkResponseMessage.class)
public class OkResponseMessage extends ProtocolMessage {

	/**
	 * Fixes the stream version used by Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 111000002099734864L;

	public OkResponseMessage() {
	}

	/** Copy constructor */
	public OkResponseMessage(OkResponseMessage object) {
		// There is nothing to copy beyond the base fields, so the constructor only delegates.
		super(object);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OkResponseMessage)) return false;
		// Requires the other object to be an OkResponseMessage (or a subclass), then relies
		// entirely on the superclass comparison.
		if (!super.equals(o)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Delegating is consistent with equals because this class adds no fields. Any future field
		// must be added to both methods.
		return super.hashCode();
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<OkResponseMessage(");
		if (getSynchRequestId() != null) {
			// synchRequestId is the first candidate field, so it is the only one written without a
			// leading comma.
			sb.append("synchRequestId").append("=").append(objectToString(getSynchRequestId()));
		}
		if (getUserId() != null) {
			sb.append(",").append("userId").append("=").append(objectToString(getUserId()));
		}
		if (getRequestId() != null) {
			sb.append(",").append("requestId").append("=").append(objectToString(getRequestId()));
		}
		if (getAccountLoginId() != null) {
			sb.append(",").append("accountLoginId").append("=").append(objectToString(getAccountLoginId()));
		}
		if (getSourceNode() != null) {
			sb.append(",").append("sourceNode").append("=").append(objectToString(getSourceNode()));
		}
		if (getSourceServiceType() != null) {
			sb.append(",").append("sourceServiceType").append("=").append(objectToString(getSourceServiceType()));
		}
		if (getTimestamp() != null) {
			sb.append(",").append("timestamp").append("=").append(objectToString(getTimestamp()));
		}
		sb.append(")>");
		return sb.toString();
	}


	/**
	 * Returns an empty string for maxLength of 3 or below. Otherwise the budget shrinks by each
	 * label's length plus "=" (15 for "synchRequestId=", 7 for "userId=") and by each rendered
	 * value.
	 */
	public String toString(int maxLength) {
		String str;
		int budget = maxLength;
		if(budget <=3){
			return "";
		}
		budget++;
		StringBuilder sb = new StringBuilder();

		str = "<OkResponseMessage(";
		sb.append(str);
		budget -= str.length();


		if (getSynchRequestId() != null) {
			sb.append("synchRequestId").append("=");
			budget -= 15;
			str = objectToString(getSynchRequestId(), budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getUserId() != null) {
			sb.append(",");
			budget--;
			sb.append("userId").append("=");
			budget -= 7;
			str = objectToString(getUserId(), budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getRequestId() != null) {
			sb.append(",");
			budget--;
			sb.append("requestId").append("=");
			budget -= 10;
			str = objectToString(getRequestId(), budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getAccountLoginId() != null) {
			sb.append(",");
			budget--;
			sb.append("accountLoginId").append("=");
			budget -= 15;
			str = objectToString(getAccountLoginId(), budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getSourceNode() != null) {
			sb.append(",");
			budget--;
			sb.append("sourceNode").append("=");
			budget -= 11;
			str = objectToString(getSourceNode(), budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getSourceServiceType() != null) {
			sb.append(",");
			budget--;
			sb.append("sourceServiceType").append("=");
			budget -= 18;
			str = objectToString(getSourceServiceType(), budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getTimestamp() != null) {
			sb.append(",");
			budget--;
			sb.append("timestamp").append("=");
			budget -= 10;
			str = objectToString(getTimestamp(), budget);
			sb.append(str);
			budget -= str.length();
		}
		sb.append(")>");
		budget -= 2;
		// Example: with maxLength 15, even the 19-character header plus ")>" is too long. The text
		// is cut to 12 characters and "..." is appended, for exactly 15.
		if (sb.length() > maxLength) {
			sb.setLength(maxLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}

}
