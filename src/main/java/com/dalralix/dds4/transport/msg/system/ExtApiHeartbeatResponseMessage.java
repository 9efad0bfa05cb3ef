/*
 * Holds two nullable Long values, the heartbeat request and response times, on top of the state
 * inherited from ProtocolMessage, and is typed as an ExtApiMessage. The copy constructor, equals
 * and hashCode each run the ProtocolMessage version first and then handle the two local fields, so
 * inherited and local state are copied, compared and hashed together. Both toString forms print
 * the local fields and then the inherited getters in a fixed order, skipping nulls. toString(int)
 * tracks a running character budget and cuts the result to the requested size.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExtApiHeartbeatResponseMessage;

/**
 * Ties this message type to the handler class named here; renaming or moving either class requires
 * updating this reference.
 */
@DirectHandler(DirectInvocationHandlerExtApiHeartbeatResponseMessage.class)
public class ExtApiHeartbeatResponseMessage extends ProtocolMessage implements ExtApiMessage {
    /**
     * Fixed stream version id for Java serialization; changing it makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 110999997869273277L;
    /**
     * Null means unset: the field is then left out of both toString forms, hashes as 0 and equals
     * only another null.
     */
    private Long heartbeatRequestTime;
    private Long heartbeatResponseTime;

    public ExtApiHeartbeatResponseMessage() {
        super();
    }

    /**
     * Inherited state is copied by the ProtocolMessage copy constructor first. Long is immutable,
     * so sharing the boxed values does not let the copy and the source affect each other.
     */
    public ExtApiHeartbeatResponseMessage(ExtApiHeartbeatResponseMessage object) {
        super(object);
        this.heartbeatRequestTime = object.heartbeatRequestTime;
        this.heartbeatResponseTime = object.heartbeatResponseTime;
    }

    public Long getHeartbeatRequestTime() {
        return heartbeatRequestTime;
    }

    public void setHeartbeatRequestTime(Long heartbeatRequestTime) {
        this.heartbeatRequestTime = heartbeatRequestTime;
    }

    public Long getHeartbeatResponseTime() {
        return heartbeatResponseTime;
    }

    public void setHeartbeatResponseTime(Long heartbeatResponseTime) {
        this.heartbeatResponseTime = heartbeatResponseTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExtApiHeartbeatResponseMessage)) return false;
        if (!super.equals(o)) {
            return false;
        }

        ExtApiHeartbeatResponseMessage that = (ExtApiHeartbeatResponseMessage) o;

        // Null-safe value comparison: null matches only null, and non-null Longs are compared by
        // value, not by reference.
        if (heartbeatRequestTime != null ? !heartbeatRequestTime.equals(that.heartbeatRequestTime) : that.heartbeatRequestTime != null)
            return false;
        if (heartbeatResponseTime != null ? !heartbeatResponseTime.equals(that.heartbeatResponseTime) : that.heartbeatResponseTime != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // Seeded with the ProtocolMessage hash so inherited state counts; each field then applies
        // result = 31 * result + fieldHash, with null as 0. With both times null the result is 961
        // times the inherited hash.
        int result = super.hashCode();
        result = prime * result + (heartbeatRequestTime != null ? heartbeatRequestTime.hashCode() : 0);
        result = prime * result + (heartbeatResponseTime != null ? heartbeatResponseTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ExtApiHeartbeatResponseMessage(");
        if (heartbeatRequestTime != null) {
            sb.append("heartbeatRequestTime");
            sb.append("=");
            sb.append(objectToString(heartbeatRequestTime));
        }
        if (heartbeatResponseTime != null) {
            sb.append(",");
            sb.append("heartbeatResponseTime");
            sb.append("=");
            sb.append(objectToString(heartbeatResponseTime));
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
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        final int originalLength = length;
        if (length <= 3) {
            return "";
        }
        // The budget is raised by one before any deduction, so the value later handed to
        // objectToString is one more than the characters actually left.
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<ExtApiHeartbeatResponseMessage(";
        sb.append(str);
        // The prefix is 32 characters, so a request for 40 leaves 41 - 32 = 9 before the first
        // field.
        length -= str.length();
        if (heartbeatRequestTime != null) {
            sb.append("heartbeatRequestTime");
            sb.append("=");
            // 21 is the length of "heartbeatRequestTime=", a 20-character name plus "="; this
            // constant must change if the printed name changes.
            length -= 21;
            // The value gets whatever budget remains, so later fields get less room. The budget
            // may already be zero or negative here, and it is passed on unchanged.
            str = objectToString(heartbeatRequestTime, length);
            sb.append(str);
            length -= str.length();
        }
        if (heartbeatResponseTime != null) {
            sb.append(",");
            length--;
            sb.append("heartbeatResponseTime");
            sb.append("=");
            length -= 22;
            str = objectToString(heartbeatResponseTime, length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId");
            sb.append("=");
            // Each later constant is the printed name's length plus one for "=": synchRequestId
            // 15, userId 7, requestId 10, accountLoginId 15, sourceNode 11, sourceServiceType 18,
            // timestamp 10.
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId() != null) {
            sb.append(",");
            length--;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            length--;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode() != null) {
            sb.append(",");
            length--;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            length--;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp() != null) {
            sb.append(",");
            length--;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // The check uses the real text length, not the running budget. If the text is too long, it
        // keeps originalLength - 3 characters and appends "...", giving exactly the requested
        // size; a request for 10 yields "<ExtApi...".
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
