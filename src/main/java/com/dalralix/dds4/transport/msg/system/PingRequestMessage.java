/*
 * Represents a ping request carrying a send time and an optional byte payload, added to the header
 * fields inherited from ProtocolMessage. The class-level DirectHandler annotation names its
 * handler class. Equality and hashing compare the byte payload by content rather than by array
 * identity, which keeps equal messages hashing alike. The copy constructor duplicates the array,
 * while the setter and getter hand over the array itself. Two toString forms list the fields, the
 * second one truncating to a maximum length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerPingRequestMessage;

import java.util.Arrays;

@DirectHandler(value = DirectInvocationHandlerPingRequestMessage.class)
public class PingRequestMessage extends ProtocolMessage {

	/**
	 * Fixes the stream version used by Java serialization; changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 110999999810294532L;

	/**
	 * Stored as given; no unit or conversion is applied in this class.
	 */
	private long requestTime;

	/**
	 * Held as the caller's array, so changes made to that array after setPingData show up in this
	 * message's equals, hashCode and toString.
	 */
	private byte[] pingData;

	public PingRequestMessage() {
	}

	public PingRequestMessage(PingRequestMessage object) {
		super(object);
		this.requestTime = object.requestTime;
		// The payload is duplicated into a fresh array of the same length, so the copy does not
		// share bytes with the source. A null payload stays null.
		if (object.pingData != null) {
			this.pingData = new byte[object.pingData.length];
			System.arraycopy(object.pingData, 0, this.pingData, 0, this.pingData.length);
		}
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public byte[] getPingData() {
		return pingData;
	}

	public void setPingData(byte[] pingData) {
		this.pingData = pingData;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PingRequestMessage)) return false;
		if (!super.equals(o)) return false;

		PingRequestMessage that = (PingRequestMessage) o;

		if (requestTime != that.requestTime) return false;
		// Arrays.equals compares length and contents, and treats two null arrays as equal.
		if (!Arrays.equals(pingData, that.pingData)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Folds the 64-bit time into an int by XOR-ing its high half into its low half. For
		// example, (1L << 32) | 5 gives 5 ^ 1 = 4.
		result = 31 * result + (int) (requestTime ^ (requestTime >>> 32));
		// Arrays.hashCode is content-based, which matches the content comparison in equals.
		result = 31 * result + (pingData != null ? Arrays.hashCode(pingData) : 0);
		return result;
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<PingRequestMessage(");
		// The time is primitive and always printed first, so every following field begins with a
		// comma.
		sb.append("requestTime").append("=").append(objectToString(requestTime));
		if (pingData != null) {
			sb.append(",").append("pingData").append("=").append(objectToString(pingData));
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

		str = "<PingRequestMessage(";
		sb.append(str);
		budget -= str.length();


		sb.append("requestTime").append("=");
		// "requestTime=" is 12 characters. Example: with maxLength 50, budget is 51, then 31 after
		// the 20-character header, then 19 is left for the time's text.
		budget -= 12;
		str = objectToString(requestTime, budget);
		sb.append(str);
		budget -= str.length();
		if (pingData != null) {
			sb.append(",");
			budget--;
			sb.append("pingData").append("=");
			// "pingData=" is 9 characters. The array's rendering is whatever objectToString
			// produces within the remaining budget.
			budget -= 9;
			str = objectToString(pingData, budget);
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
		// 25 keeps 22 characters and adds the dots, for exactly 25.
		if (sb.length() > maxLength) {
			sb.setLength(maxLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}

}
