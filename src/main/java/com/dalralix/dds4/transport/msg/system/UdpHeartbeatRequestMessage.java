/*
 * Defines a heartbeat request message that carries one extra String, sid, on top of the inherited
 * heartbeat request fields. The copy constructor, equals and hashCode each call the superclass
 * version first and then fold in sid, so two messages match only when both the inherited state and
 * sid match. There are two string forms: toString() lists every non-null field in full, while
 * toString(int) builds the same listing against a character budget and cuts the result to that
 * budget with a trailing ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerUdpHeartbeatRequestMessage;

/**
 * Associates this message type with the handler class named in the annotation.
 */
@DirectHandler(DirectInvocationHandlerUdpHeartbeatRequestMessage.class)
public class UdpHeartbeatRequestMessage
    extends HeartbeatRequestMessage
{
    /**
     * Fixed serialization id; changing it makes streams written with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 111000001767545357L;

    /**
     * The only state this subclass adds; it may be null, and equals, hashCode and both toString
     * forms treat null as a value of its own rather than failing.
     */
    private String sid;

    public UdpHeartbeatRequestMessage() {
    }

    /**
     * The superclass constructor copies the inherited fields, then sid is shared by reference;
     * String is immutable, so later changes cannot leak between the copies.
     */
    public UdpHeartbeatRequestMessage(UdpHeartbeatRequestMessage object) {
        super(object);
        this.sid = object.sid;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null and objects that are not UDP requests before
        // super.equals runs; subclasses of this type still pass it.
        if (!(o instanceof UdpHeartbeatRequestMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UdpHeartbeatRequestMessage that = ((UdpHeartbeatRequestMessage) o);
        // Null-safe comparison of sid: two null sids match, and a null against a non-null never
        // does.
        if (this.sid!= null) {
            if (!this.sid.equals(that.sid)) {
                return false;
            }
        } else {
            if (that.sid!= null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // This is the usual 31-multiplier fold, which stays consistent with equals. For example, a
        // super hash of 7 with a null sid gives 31*7+0 = 217.
        result = ((prime*result)+((this.sid!= null)?this.sid.hashCode(): 0));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<UdpHeartbeatRequestMessage(");
        // sid is written first with no leading comma; each inherited field below is written only
        // when non-null and is preceded by a comma.
        if (this.sid!= null) {
            sb.append("sid");
            sb.append("=");
            sb.append(objectToString(this.sid));
        }
        if (getRequestTime()!= null) {
            sb.append(",");
            sb.append("requestTime");
            sb.append("=");
            sb.append(objectToString(getRequestTime()));
        }
        if (getSynchRequestId()!= null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if (getUserId()!= null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if (getRequestId()!= null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if (getAccountLoginId()!= null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode()!= null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType()!= null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp()!= null) {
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
        String str;
        // A limit of 3 or less leaves no room beyond the ellipsis, so an empty string is returned.
        if (length <= 3) {
            return "";
        }
        // availableLength keeps the caller's limit for the final cut. length becomes a running
        // budget that starts one above the limit and shrinks by each piece appended.
        final int availableLength = length;
        length++;
        StringBuilder sb = new StringBuilder();
        str = "<UdpHeartbeatRequestMessage(";
        sb.append(str);
        // Budget left after the 28-character header; for example, a limit of 50 gives 51-28 = 23.
        length -= str.length();
        if (this.sid!= null) {
            sb.append("sid");
            sb.append("=");
            length -= "sid".length();
            length -= 1;
            // The remaining budget is handed to objectToString so the value's text can be sized to
            // what is left. The value's actual length is then subtracted, not the budget.
            str = objectToString(this.sid, length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestTime()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("requestTime");
            sb.append("=");
            length -= "requestTime".length();
            length -= 1;
            str = objectToString(getRequestTime(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length -= "synchRequestId".length();
            length -= 1;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("userId");
            sb.append("=");
            length -= "userId".length();
            length -= 1;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("requestId");
            sb.append("=");
            length -= "requestId".length();
            length -= 1;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("accountLoginId");
            sb.append("=");
            length -= "accountLoginId".length();
            length -= 1;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceNode");
            sb.append("=");
            length -= "sourceNode".length();
            length -= 1;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= "sourceServiceType".length();
            length -= 1;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp()!= null) {
            sb.append(",");
            length -= 1;
            sb.append("timestamp");
            sb.append("=");
            length -= "timestamp".length();
            length -= 1;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // Final cut; output within the limit is returned untouched. For example, with a limit of
        // 20 the 28-character header alone exceeds it, so the builder is cut to 17 characters and
        // '...' appended, giving exactly 20.
        if (sb.length()>availableLength) {
            sb.setLength((availableLength- 3));
            sb.append("...");
        }
        return sb.toString();
    }

}
