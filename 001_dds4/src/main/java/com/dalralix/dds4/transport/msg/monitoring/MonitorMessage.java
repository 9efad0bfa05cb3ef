/*
 * Holds the type and uid of a service and the time the message was created, on top of the request
 * and routing values it inherits from ProtocolMessage. The annotation links the class to
 * DirectInvocationHandlerMonitorMessage, which reads and writes these properties by numeric id.
 * equals and hashCode combine the superclass result with this class's three fields. Both toString
 * forms also print inherited values such as synchRequestId, userId and timestamp. The bounded
 * toString(int) tracks a shrinking character budget and caps its result at the requested length.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.dalralix.dds4.transport.msg.types.ServiceType;

@DirectHandler(DirectInvocationHandlerMonitorMessage.class)
public class MonitorMessage extends ProtocolMessage {

    private static final long serialVersionUID = 110999998195609614L;

    // FIELDS

    private ServiceType serviceType;

    private String serviceUid;

    /**
     * Every new instance, including the empty one made for decoding, starts with the current time;
     * a set or decoded value replaces it.
     */
    private java.util.Date timeStamp = new java.util.Date();

    // CONSTRUCTORS

    public MonitorMessage(ServiceType serviceType, String serviceUid) {
        // Either argument may be null; nothing here checks them.
        this.setServiceType(serviceType);
        this.setServiceUid(serviceUid);
    }

    /**
     * Outside this package only subclasses can call it; the handler in this package uses it in
     * createNewInstance.
     */
    protected MonitorMessage() {}

    /**
     * Inherited fields are copied by the superclass copy constructor, then the three references
     * here; the Date is not cloned, so both messages share one Date instance and a change made
     * through either shows in both.
     */
    public MonitorMessage(final MonitorMessage object) {
        super(object);
        this.serviceType = object.serviceType;
        this.serviceUid = object.serviceUid;
        this.timeStamp = object.timeStamp;
    }

    /**
     * Gets the serviceType field value
     */
    public ServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Sets the serviceType field value
     */
    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Gets the serviceUid field value
     */
    public String getServiceUid() {
        return serviceUid;
    }

    /**
     * Sets the serviceUid field value
     */
    public void setServiceUid(String serviceUid) {
        this.serviceUid = serviceUid;
    }

    /**
     * Gets the timeStamp field value
     */
    public java.util.Date getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets the timeStamp field value
     */
    public void setTimeStamp(java.util.Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        // instanceof also admits subclasses, so a subclass instance can compare equal when
        // super.equals agrees and the three fields match.
        if(!(o instanceof com.dalralix.dds4.transport.msg.monitoring.MonitorMessage)) return false;
        if(!super.equals(o)) return false;
        final MonitorMessage that = (MonitorMessage)o;
        // Each comparison handles null: two nulls count as equal, and null against a value does
        // not.
        if(serviceType != null ? !serviceType.equals(that.serviceType) : that.serviceType != null) return false;
        if(serviceUid != null ? !serviceUid.equals(that.serviceUid) : that.serviceUid != null) return false;
        if(timeStamp != null ? !timeStamp.equals(that.timeStamp) : that.timeStamp != null) return false;
        return true;
    }

    public int hashCode() {
        // Starts from the superclass hash and folds in each field by multiplying by 31 and adding
        // its hash, with null counting as 0, so objects that are equal under equals get the same
        // hash.
        int _result = super.hashCode();
        _result = 31 * _result + (serviceType != null ? serviceType.hashCode() : 0);
        _result = 31 * _result + (serviceUid != null ? serviceUid.hashCode() : 0);
        _result = 31 * _result + (timeStamp != null ? timeStamp.hashCode() : 0);
        return _result;
    }

    /**
     * Null fields are left out entirely, and each value is rendered through objectToString.
     */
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
        // The getters from here on are not declared in this class, so these values come from
        // ProtocolMessage.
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
        // getTimestamp is the inherited Long, distinct from the Date timeStamp printed above.
        if(getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    public String toString(int maxLength) {
        final int originalLength = maxLength;
        // A cap of 3 or less leaves no room beyond the "..." marker, so the result is empty.
        if(maxLength <= 3) return "";
        maxLength++;
        final StringBuilder sb = new StringBuilder();
        String str = "<MonitorMessage(";
        sb.append(str);
        // "<MonitorMessage(" costs 16 characters of the budget.
        maxLength -= str.length();
        if(serviceType != null) {
            sb.append("serviceType");
            sb.append("=");
            // 12 is the length of "serviceType="; each later block subtracts 1 for its comma plus
            // the length of its label and "=", e.g. 11 for "serviceUid=" and 18 for
            // "sourceServiceType=".
            maxLength -= 12;
            // The remaining budget is passed on so objectToString can shorten the value; the
            // budget then drops by what was actually appended and can go negative.
            str = objectToString(serviceType, maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(serviceUid != null) {
            sb.append(",");
            maxLength--;
            sb.append("serviceUid");
            sb.append("=");
            maxLength -= 11;
            str = objectToString(serviceUid, maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(timeStamp != null) {
            sb.append(",");
            maxLength--;
            sb.append("timeStamp");
            sb.append("=");
            maxLength -= 10;
            str = objectToString(timeStamp, maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getSynchRequestId() != null) {
            sb.append(",");
            maxLength--;
            sb.append("synchRequestId");
            sb.append("=");
            maxLength -= 15;
            str = objectToString(getSynchRequestId(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getUserId() != null) {
            sb.append(",");
            maxLength--;
            sb.append("userId");
            sb.append("=");
            maxLength -= 7;
            str = objectToString(getUserId(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getRequestId() != null) {
            sb.append(",");
            maxLength--;
            sb.append("requestId");
            sb.append("=");
            maxLength -= 10;
            str = objectToString(getRequestId(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getAccountLoginId() != null) {
            sb.append(",");
            maxLength--;
            sb.append("accountLoginId");
            sb.append("=");
            maxLength -= 15;
            str = objectToString(getAccountLoginId(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getSourceNode() != null) {
            sb.append(",");
            maxLength--;
            sb.append("sourceNode");
            sb.append("=");
            maxLength -= 11;
            str = objectToString(getSourceNode(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getSourceServiceType() != null) {
            sb.append(",");
            maxLength--;
            sb.append("sourceServiceType");
            sb.append("=");
            maxLength -= 18;
            str = objectToString(getSourceServiceType(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        if(getTimestamp() != null) {
            sb.append(",");
            maxLength--;
            sb.append("timestamp");
            sb.append("=");
            maxLength -= 10;
            str = objectToString(getTimestamp(), maxLength);
            sb.append(str);
            maxLength -= str.length();
        }
        sb.append(")>");
        maxLength -= 2;
        // Final cap: text longer than the requested length is cut to originalLength - 3 characters
        // and "..." is appended, so the result is exactly originalLength long; e.g. a cap of 20
        // and a 45-character build give 17 characters plus "...".
        if(sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
