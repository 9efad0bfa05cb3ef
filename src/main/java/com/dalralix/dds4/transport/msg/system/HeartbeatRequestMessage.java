/*
 * Carries a heartbeat request whose only field of its own is a nullable requestTime, layered on
 * the fields inherited from ProtocolMessage. The copy constructor, equals and hashCode each defer
 * to the base class first and then add requestTime, so messages that are equal also share a hash.
 * toString prints every non-null field as name=value. toString(int) builds the same text while
 * tracking a character budget, and cuts the result to at most that many characters ending in
 * "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerHeartbeatRequestMessage;

@DirectHandler(DirectInvocationHandlerHeartbeatRequestMessage.class)
public class HeartbeatRequestMessage extends ProtocolMessage {
    
    /**
     * Kept constant so Java serialization treats builds of this class with the same field layout
     * as compatible.
     */
    private static final long serialVersionUID = 111000000198264922L;
    
    /**
     * Null means unset, and equals, hashCode and both string forms handle the null case
     * explicitly.
     */
    private Long requestTime;
    
    public HeartbeatRequestMessage() {
    }

    /**
     * Base fields are copied by super; the Long can be shared rather than duplicated because Long
     * is immutable.
     */
    public HeartbeatRequestMessage(HeartbeatRequestMessage object) {
        super(object);
        this.requestTime = object.requestTime;
    }

    public Long getRequestTime() {
        return this.requestTime;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check lets a subclass instance compare equal when the base fields and
        // requestTime match.
        if (!(o instanceof HeartbeatRequestMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeartbeatRequestMessage that = (HeartbeatRequestMessage) o;
        // This is a null-safe comparison: two nulls match, while a null against a value does not.
        if (this.requestTime != null ? !this.requestTime.equals(that.requestTime) : that.requestTime != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        // A null field contributes 0, which keeps two messages with null requestTime (equal under
        // equals) at the same hash.
        result = prime * result + (this.requestTime != null ? this.requestTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Fields are appended in a fixed order, each only when non-null, so absent fields leave no
        // trace in the output.
        sb.append("<HeartbeatRequestMessage(");
        if (this.requestTime != null) {
            sb.append("requestTime");
            sb.append("=");
            sb.append(objectToString(this.requestTime));
        }
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(this.getSynchRequestId()));
        }
        if (this.getUserId() != null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(this.getUserId()));
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(this.getRequestId()));
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(this.getAccountLoginId()));
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(this.getSourceNode()));
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(this.getSourceServiceType()));
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(this.getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        // originalLength keeps the caller's cap for the final cut, while length becomes a running
        // budget that each objectToString call receives as its limit.
        int originalLength = length;
        // A cap of 3 or less leaves no room for anything beyond the "..." marker, so an empty
        // string is returned.
        if (length <= 3) {
            return "";
        }
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<HeartbeatRequestMessage(";
        sb.append(str);
        length -= str.length();
        if (this.requestTime != null) {
            sb.append("requestTime");
            sb.append("=");
            // 12 is the length of "requestTime=". The fields below subtract their comma and label
            // the same way, for example 1 plus 15 for ",synchRequestId=".
            length -= 12;
            str = objectToString(this.requestTime, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getUserId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(this.getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(this.getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(this.getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            length -= 1;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // With a cap of 10, the 25-character prefix alone overflows, so the text is cut to 7
        // characters and "..." is appended, giving "<Heartb...". The result is therefore never
        // longer than the cap.
        if (sb.length() > originalLength) {
            sb.setLength((originalLength - 3));
            sb.append("...");
        }
        return sb.toString();
    }
}
