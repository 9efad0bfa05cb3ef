/*
 * Holds the reqestTime and time values plus an optional transportLagInterval on top of the
 * inherited ProtocolMessage state. Copying, equality and hashing deal with the base fields through
 * super before the three local fields, so equals and hashCode stay in step. Both toString forms
 * list reqestTime and time unconditionally, then transportLagInterval only when it is set, then
 * the inherited fields in a fixed order. The bounded form charges each appended piece against a
 * character budget and trims the final text to the requested length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerSystemTimeResponseMessage;

/**
 * The annotation names DirectInvocationHandlerSystemTimeResponseMessage as the handler class for
 * this message type.
 */
@DirectHandler(value = DirectInvocationHandlerSystemTimeResponseMessage.class)
public class SystemTimeResponseMessage extends ProtocolMessage {
    private static final long serialVersionUID = 111000001971539856L;

    /**
     * reqestTime and time are primitives, so they read 0 until set and always take part in equals,
     * hashCode and output.
     */
    private long reqestTime;
    private long time;
    /**
     * Boxed so it can be absent: null leaves it out of both toString forms and compares equal only
     * to another null.
     */
    private Long transportLagInterval;

    public SystemTimeResponseMessage() {

    }

    /**
     * Base fields are copied by the super constructor; the Long reference is shared, and since
     * Long is immutable neither message can change the other's value through it.
     */
    public SystemTimeResponseMessage(SystemTimeResponseMessage object) {
        super(object);
        this.reqestTime = object.reqestTime;
        this.time = object.time;
        this.transportLagInterval = object.transportLagInterval;
    }

    public long getReqestTime() {
        return this.reqestTime;
    }

    public void setReqestTime(long reqestTime) {
        this.reqestTime = reqestTime;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Long getTransportLagInterval() {
        return this.transportLagInterval;
    }

    public void setTransportLagInterval(Long transportLagInterval) {
        this.transportLagInterval = transportLagInterval;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SystemTimeResponseMessage)) return false;
        // The ProtocolMessage fields must match before any local field is compared, and the
        // instanceof test above returns false for null.
        if (!super.equals(o)) return false;

        SystemTimeResponseMessage that = (SystemTimeResponseMessage) o;

        if (reqestTime != that.reqestTime) return false;
        if (time != that.time) return false;
        // Null-aware comparison: two nulls match, null against a value does not, and otherwise
        // Long.equals compares the numbers.
        if ((transportLagInterval != null) ? !transportLagInterval.equals(that.transportLagInterval) : that.transportLagInterval != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        // Each long is folded into 32 bits by XORing its upper and lower halves; e.g. time
        // 0x200000003 adds 2 ^ 3 = 1 after the running result is multiplied by 31.
        result = prime * result + (int) (reqestTime ^ (reqestTime >>> 32));
        result = prime * result + (int) (time ^ (time >>> 32));
        // A null transportLagInterval contributes 0, matching equals, which treats null as a value
        // of its own.
        result = prime * result + (transportLagInterval != null ? transportLagInterval.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append("<SystemTimeResponseMessage(");

        sb.append("reqestTime");
        sb.append("=");
        // reqestTime opens the list without a comma; time and every later field are written with a
        // leading comma.
        sb.append(objectToString(reqestTime));
            
        sb.append(",");
        sb.append("time");
        sb.append("=");
        sb.append(objectToString(time));
            
        // transportLagInterval is the only optional local field; the block order here fixes where
        // each field appears in the text.
        if (transportLagInterval != null) {
            sb.append(",");
            sb.append("transportLagInterval");
            sb.append("=");
            sb.append(objectToString(transportLagInterval));
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if (getUserId() != null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if (getRequestId() != null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode() != null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        // counter is always appended, right before the ")>" terminator.
        sb.append(",");
        sb.append("counter");
        sb.append("=");
        sb.append(objectToString(getCounter()));
        sb.append(")>");

    	return sb.toString();
    }

    @Override
    public String toString(int length) {
        // length is consumed as a running budget below, so the requested limit is kept separately
        // for the final cap.
        int originalLength = length;
        // Limits of 3 or less yield an empty string; a limit of 4 is the smallest that leaves one
        // character plus the three-character "..." marker.
        if (length <= 3) {
            return "";
        }

        length++;
    	StringBuilder sb = new StringBuilder();
        String str;

        sb.append("<SystemTimeResponseMessage(");
        // The 27-character prefix is charged first; each later step subtracts exactly what it
        // appends, e.g. 11 for "reqestTime=", 5 for "time=" and 1 per comma.
        length -= "<SystemTimeResponseMessage(".length();
        
        sb.append("reqestTime");
        sb.append("=");
        length -= 11;
        // objectToString receives whatever budget is still left, which may already be zero or
        // negative once earlier parts have used it.
        str = objectToString(reqestTime, length);
        sb.append(str);
        length -= str.length();
            
        sb.append(",");
        length -= 1;
        sb.append("time");
        sb.append("=");
        length -= 5;
        str = objectToString(time, length);
        sb.append(str);
        length -= str.length();
            
        if (transportLagInterval != null) {
            sb.append(",");
            length -= 1;
            sb.append("transportLagInterval");
            sb.append("=");
            // 21 covers "transportLagInterval" plus "="; it is charged, with its comma, only when
            // the value is present, so an absent value leaves more budget for the inherited
            // fields.
            length -= 21;
            str = objectToString(transportLagInterval, length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            // Inherited fields are budgeted the same way: comma, then name length plus one, then
            // the length of the rendered value.
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp() != null) {
            sb.append(",");
            length -= 1;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length -= 1;
        sb.append("counter");
        sb.append("=");
        length -= 8;
        str = objectToString(getCounter(), length);
        sb.append(str);
        length -= str.length();
        sb.append(")>");
        length -= 2;

        // For a requested length of 30 and a 90-character build, the text is cut to 27 characters
        // and "..." is added, so the result is exactly 30; shorter results are returned whole.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
    	return sb.toString();
    }
}
