/*
 * Carries one caller-set value, reqestTime, as a ProtocolMessage subclass, and adds it to the
 * inherited message state for copying, equality, hashing and text output. The copy constructor,
 * equals and hashCode each handle the ProtocolMessage part through super first and then
 * reqestTime, so base fields and this field are always treated together. Both toString forms print
 * reqestTime first and then the inherited fields in a fixed order. The bounded form also keeps a
 * running character budget and cuts the result to the requested length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerSystemTimeRequestMessage;

/**
 * The annotation names DirectInvocationHandlerSystemTimeRequestMessage as the handler class for
 * this message type.
 */
@DirectHandler(value = DirectInvocationHandlerSystemTimeRequestMessage.class)
public class SystemTimeRequestMessage extends ProtocolMessage {
    private static final long serialVersionUID = 110999999666652718L;

    /**
     * Primitive, so it is 0 until set and is always compared, hashed and printed, unlike the
     * nullable inherited fields.
     */
    private long reqestTime;

    public SystemTimeRequestMessage() {

    }

    /**
     * The inherited fields are copied by the ProtocolMessage copy constructor, then this class's
     * field; a null argument ends in NullPointerException no later than the read of
     * object.reqestTime.
     */
    public SystemTimeRequestMessage(SystemTimeRequestMessage object) {
        super(object);
        this.reqestTime = object.reqestTime;
    }

    public long getReqestTime() {
        return this.reqestTime;
    }

    public void setReqestTime(long reqestTime) {
        this.reqestTime = reqestTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also returns false for null, and it lets an instance of a subclass
        // compare equal when the base fields and reqestTime match.
        if (!(o instanceof SystemTimeRequestMessage)) return false;
        // Base fields are compared first, so the cast below only runs on objects that already
        // match as ProtocolMessages.
        if (!super.equals(o)) return false;

        SystemTimeRequestMessage that = (SystemTimeRequestMessage) o;

        if (reqestTime != that.reqestTime) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        // Folds the 64-bit value into an int by XORing its high and low halves, as Long.hashCode
        // does; e.g. reqestTime 0x100000005 gives 1 ^ 5 = 4, so result becomes 31 * base hash + 4.
        result = prime * result + (int) (reqestTime ^ (reqestTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append("<SystemTimeRequestMessage(");

        sb.append("reqestTime");
        sb.append("=");
        // reqestTime is always written and always comes first, so it takes no comma; each
        // inherited field after it brings its own leading comma and is skipped entirely when null.
        sb.append(objectToString(reqestTime));
            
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
        // counter is appended whatever its value, just before the ")>" terminator.
        sb.append(",");
        sb.append("counter");
        sb.append("=");
        sb.append(objectToString(getCounter()));
        sb.append(")>");

    	return sb.toString();
    }

    @Override
    public String toString(int length) {
        // length is used below as a running budget that shrinks with each append, so the requested
        // limit is kept here for the final cap.
        int originalLength = length;
        // Limits of 3 or less return an empty string, which also means the later
        // setLength(originalLength - 3) always keeps at least one character before the "...".
        if (length <= 3) {
            return "";
        }

        length++;
    	StringBuilder sb = new StringBuilder();
        String str;

        sb.append("<SystemTimeRequestMessage(");
        // Each step subtracts exactly the characters it appends: 26 for this prefix, 11 for
        // "reqestTime=", 1 per comma and the name length plus one for "=" on each later field, so
        // a renamed field needs its constant changed too.
        length -= "<SystemTimeRequestMessage(".length();
        
        sb.append("reqestTime");
        sb.append("=");
        length -= 11;
        // objectToString gets the budget left after everything appended so far; it may already be
        // zero or negative once earlier parts have used it up.
        str = objectToString(reqestTime, length);
        sb.append(str);
        length -= str.length();
            
        if (getSynchRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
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

        // Final hard cap: with a requested length of 40 and a 55-character result, the builder is
        // cut to 37 characters and "..." is added, giving exactly 40; shorter results are returned
        // whole.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
    	return sb.toString();
    }
}
