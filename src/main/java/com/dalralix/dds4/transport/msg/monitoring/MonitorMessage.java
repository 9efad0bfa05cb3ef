/*
 * Monitoring message that adds the reporting service's type, its uid and a Date stamp to the
 * properties it inherits from ProtocolMessage. The @DirectHandler annotation ties it to
 * DirectInvocationHandlerMonitorMessage, which builds empty instances through the protected
 * constructor and then sets properties by field id. equals, hashCode and both toString forms
 * combine the three local fields with values taken from the inherited getters.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.Date;

@DirectHandler(DirectInvocationHandlerMonitorMessage.class)
public class MonitorMessage extends ProtocolMessage {

	private static final long	serialVersionUID	= 110999998195609614L;

	private ServiceType			serviceType;
	private String				serviceUid;
	/**
	 * Set to the moment of construction in every constructor. The copy constructor then overwrites
	 * it with the source's stamp.
	 */
	private Date				timeStamp			= new Date();

	/**
	 * Goes through the setters rather than assigning directly. The timeStamp field keeps its
	 * construction-time default.
	 */
	public MonitorMessage(ServiceType serviceType, String serviceUid) {
		super();
		setServiceType(serviceType);
		setServiceUid(serviceUid);
	}

	/**
	 * Leaves serviceType and serviceUid null; the handler's createNewInstance fills them in
	 * afterwards.
	 */
	protected MonitorMessage() {
		super();
	}


	/**
	 * Copies references, not values, so the copy and the original share one Date object, and
	 * mutating that Date through either message changes both.
	 */
	public MonitorMessage(MonitorMessage object) {
		super(object);
		this.serviceType = object.serviceType;
		this.serviceUid = object.serviceUid;
		this.timeStamp = object.timeStamp;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceUid() {
		return serviceUid;
	}

	public void setServiceUid(String serviceUid) {
		this.serviceUid = serviceUid;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * Requires super.equals to agree before comparing the three local fields null-safely. Two
	 * nulls count as equal; a null against a non-null does not.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof MonitorMessage))
			return false;
		if (!super.equals(o))
			return false;

		final MonitorMessage that = (MonitorMessage) o;
		if (serviceType != null ? !serviceType.equals(that.serviceType) : that.serviceType != null) return false;
		if (serviceUid != null ? !serviceUid.equals(that.serviceUid) : that.serviceUid != null) return false;
		if (timeStamp != null ? !timeStamp.equals(that.timeStamp) : that.timeStamp != null) return false;

		return true;
	}

	/**
	 * Folds serviceType, serviceUid and timeStamp into super.hashCode with multiplier 31, using 0
	 * for a null field; these are the same three fields that equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + (serviceType != null ? serviceType.hashCode() : 0);
		result = prime * result + (serviceUid != null ? serviceUid.hashCode() : 0);
		result = prime * result + (timeStamp != null ? timeStamp.hashCode() : 0);

		return result;
	}


	@Override
public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<MonitorMessage(");
		if(serviceType != null) {
			sb.append("serviceType");
			sb.append("=");
			sb.append(objectToString(serviceType));
		}
		if(serviceUid != null) {
			sb.append(",");
			sb.append("serviceUid");
			sb.append("=");
			sb.append(objectToString(serviceUid));
		}
		if(timeStamp != null) {
			sb.append(",");
			sb.append("timeStamp");
			sb.append("=");
			sb.append(objectToString(timeStamp));
		}
		if(getSynchRequestId() != null) {
			sb.append(",");
			sb.append("synchRequestId");
			sb.append("=");
			sb.append(objectToString(getSynchRequestId()));
		}
		if(getUserId() != null) {
			sb.append(",");
			sb.append("userId");
			sb.append("=");
			sb.append(objectToString(getUserId()));
		}
		if(getRequestId() != null) {
			sb.append(",");
			sb.append("requestId");
			sb.append("=");
			sb.append(objectToString(getRequestId()));
		}
		if(getAccountLoginId() != null) {
			sb.append(",");
			sb.append("accountLoginId");
			sb.append("=");
			sb.append(objectToString(getAccountLoginId()));
		}
		if(getSourceNode() != null) {
			sb.append(",");
			sb.append("sourceNode");
			sb.append("=");
			sb.append(objectToString(getSourceNode()));
		}
		if(getSourceServiceType() != null) {
			sb.append(",");
			sb.append("sourceServiceType");
			sb.append("=");
			sb.append(objectToString(getSourceServiceType()));
		}
		if(getTimestamp() != null) {
			sb.append(",");
			sb.append("timestamp");
			sb.append("=");
			sb.append(objectToString(getTimestamp()));
		}
		sb.append(")>");
		return sb.toString();
	}

	@Override
public String toString(int length) {
		final int originalLength = length;
		String str;
		if(length <= 3) {
			return "";
		}
		// Worked example: for length 100, this makes 101, and subtracting the 16-character prefix
		// below leaves 85 for the properties.
		length += 1;
		final StringBuilder sb = new StringBuilder();
		str = "<MonitorMessage(";
		sb.append(str);
		length -= str.length();
		if(serviceType != null) {
			sb.append("serviceType");
			sb.append("=");
			// 12 is the length of "serviceType=". Each later block likewise subtracts its name
			// plus the "=", and 1 more for the comma it appends.
			length -= 12;
			str = objectToString(serviceType, length);
			sb.append(str);
			length -= str.length();
		}
		if(serviceUid != null) {
			sb.append(",");
			length -= 1;
			sb.append("serviceUid");
			sb.append("=");
			length -= 11;
			str = objectToString(serviceUid, length);
			sb.append(str);
			length -= str.length();
		}
		if(timeStamp != null) {
			sb.append(",");
			length -= 1;
			sb.append("timeStamp");
			sb.append("=");
			length -= 10;
			str = objectToString(timeStamp, length);
			sb.append(str);
			length -= str.length();
		}
		if(getSynchRequestId() != null) {
			sb.append(",");
			length -= 1;
			sb.append("synchRequestId");
			sb.append("=");
			length -= 15;
			str = objectToString(getSynchRequestId(), length);
			sb.append(str);
			length -= str.length();
		}
		if(getUserId() != null) {
			sb.append(",");
			length -= 1;
			sb.append("userId");
			sb.append("=");
			length -= 7;
			str = objectToString(getUserId(), length);
			sb.append(str);
			length -= str.length();
		}
		if(getRequestId() != null) {
			sb.append(",");
			length -= 1;
			sb.append("requestId");
			sb.append("=");
			length -= 10;
			str = objectToString(getRequestId(), length);
			sb.append(str);
			length -= str.length();
		}
		if(getAccountLoginId() != null) {
			sb.append(",");
			length -= 1;
			sb.append("accountLoginId");
			sb.append("=");
			length -= 15;
			str = objectToString(getAccountLoginId(), length);
			sb.append(str);
			length -= str.length();
		}
		if(getSourceNode() != null) {
			sb.append(",");
			length -= 1;
			sb.append("sourceNode");
			sb.append("=");
			length -= 11;
			str = objectToString(getSourceNode(), length);
			sb.append(str);
			length -= str.length();
		}
		if(getSourceServiceType() != null) {
			sb.append(",");
			length -= 1;
			sb.append("sourceServiceType");
			sb.append("=");
			length -= 18;
			str = objectToString(getSourceServiceType(), length);
			sb.append(str);
			length -= str.length();
		}
		if(getTimestamp() != null) {
			sb.append(",");
			length -= 1;
			sb.append("timestamp");
			sb.append("=");
			length -= 10;
			str = objectToString(getTimestamp(), length);
			sb.append(str);
			length -= str.length();
		}
		sb.append(")>");
		length -= 2;

		// Worked example: with originalLength 20 and a 45-character result, the first 17
		// characters are kept and "..." is appended, giving exactly 20.
		if(sb.length() > originalLength) {
			sb.setLength(originalLength - 3);
			sb.append("...");
		}
		return sb.toString();
	}

}
