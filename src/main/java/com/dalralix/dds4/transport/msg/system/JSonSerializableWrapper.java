/*
 * Carries one Serializable payload as a protocol message, on top of the header fields it inherits
 * from ProtocolMessage, such as user, request and source identifiers and a timestamp. The
 * class-level DirectHandler annotation names its handler class. Equality and hashing first defer
 * to the superclass and then add the payload, so any new field must go into both. There are two
 * text forms: toString lists every non-null field, and toString(int) builds the same layout while
 * counting down a character budget, then cuts the result to the requested length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerJSonSerializableWrapper;

import java.io.Serializable;

@DirectHandler(value = DirectInvocationHandlerJSonSerializableWrapper.class)
public class JSonSerializableWrapper extends ProtocolMessage {

	/**
	 * Fixes the stream version used by Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 110999999806915186L;

	/**
	 * Held by reference. The copy constructor and the setter share the caller's object rather than
	 * duplicating it, so a mutable payload changed elsewhere also changes this message's equality
	 * and hash.
	 */
	private Serializable data;

	public JSonSerializableWrapper() {
	}

	/**
	 * Shallow copy: the superclass copy constructor handles the base fields, then the same payload
	 * reference is shared.
	 */
	public JSonSerializableWrapper(JSonSerializableWrapper object) {
		super(object);
		this.data = object.data;
	}

	public Serializable getData() {
		return data;
	}

	public void setData(Serializable data) {
		this.data = data;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof JSonSerializableWrapper)) return false;
		if (!super.equals(o)) return false;

		JSonSerializableWrapper that = (JSonSerializableWrapper) o;

		// Null-safe comparison: two null payloads are equal, but a null payload and a non-null
		// payload are not.
		if (data != null ? !data.equals(that.data) : that.data != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Folds the payload hash into the base hash with the usual multiplier of 31. A null
		// payload contributes 0, which matches the null rule in equals.
		result = 31 * result + (data != null ? data.hashCode() : 0);
		return result;
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<JSonSerializableWrapper(");
		if (data != null) {
			// Only the payload is written without a leading comma; every later field adds its own
			// separator first.
			sb.append("data").append("=").append(objectToString(data));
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
	 * The result never exceeds maxLength. At 3 or below it returns an empty string, because
	 * truncation needs room for the three dots plus at least one character.
	 */
	public String toString(int maxLength) {
		String str;
		int budget = maxLength;
		if(budget <=3){
			return "";
		}
		// budget is a running count of characters left and is handed to objectToString, so each
		// value is rendered against what remains. The final length check is what actually enforces
		// the limit.
		budget++;
		StringBuilder sb = new StringBuilder();

		str = "<JSonSerializableWrapper(";
		sb.append(str);
		budget -= str.length();


		if (data != null) {
			sb.append("data").append("=");
			// Each subtracted constant is the length of the label plus "=". For example, "data="
			// is 5 and "synchRequestId=" is 15. Keep these constants in step with the labels if a
			// label is renamed.
			budget -= 5;
			str = objectToString(data, budget);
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
		// Example: with maxLength 20 and no fields set, the 25-character header plus ")>" gives 27
		// characters. That is cut to 17 characters plus "...", exactly 20.
		if (sb.length() > maxLength) {
			sb.setLength(maxLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}

}
