/*
 * Reports the result of a login as a protocol message: an authorized flag plus an optional reason
 * text, added to the header fields inherited from ProtocolMessage. The class-level DirectHandler
 * annotation names its handler class. Instances are built either directly from the flag and reason
 * or as a copy of another message. Equality and hashing defer to the superclass first and then add
 * both fields. toString prints all non-null fields, and toString(int) builds the same text while
 * tracking a character budget, then truncates it to the requested length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerLoginResponseMessage;

@DirectHandler(value = DirectInvocationHandlerLoginResponseMessage.class)
public class LoginResponseMessage extends ProtocolMessage {

	/**
	 * Fixes the stream version used by Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 110999999599942103L;
	/**
	 * A primitive flag, so a message built with the no-argument constructor reads as not
	 * authorized (false).
	 */
	private boolean authorized;
	private String  reason;

	/**
	 * Both value constructors route through the setters, so any logic added to the setters also
	 * applies here.
	 */
	public LoginResponseMessage(boolean authorized) {
		super();
		setAuthorized(authorized);
	}

	public LoginResponseMessage(boolean authorized, String reason) {
		super();
		setAuthorized(authorized);
		setReason(reason);
	}

	public LoginResponseMessage() {
	}

	/** Copy constructor */
	public LoginResponseMessage(LoginResponseMessage object) {
		super(object);
		this.authorized = object.authorized;
		this.reason = object.reason;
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

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof LoginResponseMessage)) return false;
		if (!super.equals(o)) return false;

		LoginResponseMessage that = (LoginResponseMessage) o;

		// The flag is compared first, then the reason with a null-safe check: two null reasons
		// match.
		if (authorized != that.authorized) return false;
		if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The flag contributes 1 or 0. A null reason contributes 0, consistent with equals
		// treating two nulls as equal.
		result = 31 * result + (authorized ? 1 : 0);
		result = 31 * result + (reason != null ? reason.hashCode() : 0);
		return result;
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<LoginResponseMessage(");
		// The flag is primitive and always printed, so it always leads the list and every later
		// field can safely start with a comma.
		sb.append("authorized").append("=").append(objectToString(authorized));
		if (reason != null) {
			sb.append(",").append("reason").append("=").append(objectToString(reason));
		}
		if (getSynchRequestId() != null) {
			sb.append(",").append("synchRequestId").append("=").append(objectToString(getSynchRequestId()));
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
	 * Returns an empty string for maxLength of 3 or below; otherwise the result is at most
	 * maxLength characters.
	 */
	public String toString(int maxLength) {
		String str;
		int budget = maxLength;
		if(budget <=3){
			return "";
		}
		budget++;
		StringBuilder sb = new StringBuilder();

		str = "<LoginResponseMessage(";
		sb.append(str);
		budget -= str.length();


		sb.append("authorized").append("=");
		// "authorized=" is 11 characters. Example: with maxLength 40, budget is 41, then 19 after
		// the 22-character header, then 8 is left for the flag's text.
		budget -= 11;
		str = objectToString(authorized, budget);
		sb.append(str);
		budget -= str.length();
		if (reason != null) {
			sb.append(",");
			budget--;
			sb.append("reason").append("=");
			budget -= 7;
			str = objectToString(reason, budget);
			sb.append(str);
			budget -= str.length();
		}
		if (getSynchRequestId() != null) {
			sb.append(",");
			budget--;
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
		// Over-long text is cut to maxLength minus 3 and ends with "...". For example, maxLength
		// 10 keeps 7 characters and adds the dots, for exactly 10.
		if (sb.length() > maxLength) {
			sb.setLength(maxLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}

}
