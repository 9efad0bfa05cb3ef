/*
 * Adds one optional heartbeatRequestTime to the fields ProtocolMessage carries, and provides a
 * copy constructor, value equality and two text forms. equals and hashCode each start from the
 * superclass result and then fold in the one own field, so the two stay consistent. toString lists
 * only non-null fields. toString(int) builds the same list while counting down a character budget,
 * then cuts the result to the requested width and ends it with "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExtApiHeartbeatRequestMessage;

/**
 * Heartbeat request of the external API; the reply is ExtApiHeartbeatResponseMessage.
 */
@DirectHandler(DirectInvocationHandlerExtApiHeartbeatRequestMessage.class)
public class ExtApiHeartbeatRequestMessage extends ProtocolMessage implements ExtApiMessage {

    private static final long serialVersionUID = 110999997869273276L;

    private Long heartbeatRequestTime;

    public ExtApiHeartbeatRequestMessage() {
    }

    /**
     * Copies the inherited fields through super, then the own field. The Long is shared, which is
     * harmless because Long is immutable.
     */
    public ExtApiHeartbeatRequestMessage(ExtApiHeartbeatRequestMessage object) {
        super(object);
        this.heartbeatRequestTime = object.heartbeatRequestTime;
    }

    public Long getHeartbeatRequestTime() {
        return heartbeatRequestTime;
    }

    public void setHeartbeatRequestTime(Long heartbeatRequestTime) {
        this.heartbeatRequestTime = heartbeatRequestTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExtApiHeartbeatRequestMessage)) return false;
        if (!super.equals(o)) return false;

        ExtApiHeartbeatRequestMessage that = (ExtApiHeartbeatRequestMessage) o;

        // Two null times are equal; a null time against a set time is not.
        if (heartbeatRequestTime != null ? !heartbeatRequestTime.equals(that.heartbeatRequestTime) : that.heartbeatRequestTime != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the field in as 31 * result + hash after the inherited hash. A null time adds 0,
        // which matches equals treating two nulls as equal.
        result = 31 * result + (heartbeatRequestTime != null ? heartbeatRequestTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ExtApiHeartbeatRequestMessage(");
        // Only this field is written without a leading comma, while each inherited field brings
        // its own. So when the time is null, the list opens with ",".
        if (heartbeatRequestTime != null) {
            sb.append("heartbeatRequestTime").append("=").append(objectToString(heartbeatRequestTime));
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

    @Override
    public String toString(int length) {
        int originalLength = length;
        // A width of 3 or less leaves no room beside the "..." marker, so the empty string is
        // returned.
        if (length <= 3) {
            return "";
        }
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<ExtApiHeartbeatRequestMessage(";
        sb.append(str);
        // The budget is what remains after the header. Each field below subtracts its comma, its
        // label and the text objectToString returned for it, and the remainder is the limit
        // offered to the next value.
        length -= str.length();
        if (heartbeatRequestTime != null) {
            sb.append("heartbeatRequestTime").append("=");
            // 21 is the length of "heartbeatRequestTime=". Every label constant below is likewise
            // the name's length plus one for "=".
            length -= 21;
            str = objectToString(heartbeatRequestTime, length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId").append("=");
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId() != null) {
            sb.append(",");
            length--;
            sb.append("userId").append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("requestId").append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            length--;
            sb.append("accountLoginId").append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode() != null) {
            sb.append(",");
            length--;
            sb.append("sourceNode").append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            length--;
            sb.append("sourceServiceType").append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp() != null) {
            sb.append(",");
            length--;
            sb.append("timestamp").append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // Worked case: width 40 with only the time set builds 31 header + 21 label + value + 2
        // characters, at least 54, which is more than 40. The text is cut to 37 characters and
        // "..." is appended, giving exactly 40.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
