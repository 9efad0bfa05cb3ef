/*
 * Protocol message whose only own property is a parent session identifier, kept as a String
 * alongside the properties inherited from ProtocolMessage. The copy constructor copies the
 * inherited properties through the superclass and then the identifier. equals and hashCode combine
 * the superclass result with the identifier. toString lists the identifier before the inherited
 * fields, and toString(int) produces the same text trimmed to a character limit.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerChildSocketAuthAcceptorMessage;

@DirectHandler(DirectInvocationHandlerChildSocketAuthAcceptorMessage.class)
public class ChildSocketAuthAcceptorMessage extends ProtocolMessage {
    
    /**
     * Serialization version constant; keep it unchanged so previously serialized instances still
     * load into this class.
     */
    private static final long serialVersionUID = 110999998541024543L;

    /**
     * Leaves parentSessionId null; callers set it afterwards with setParentSessionId.
     */
    public ChildSocketAuthAcceptorMessage() {
    }

    /**
     * Clone constructor. Clones properties of specified message.
     * @param object  object to clone
     */
    public ChildSocketAuthAcceptorMessage(ChildSocketAuthAcceptorMessage object) {
        super(object);

        // There is only one field of its own to copy, and as a String it can be shared between the
        // original and the copy.
        this.parentSessionId = object.parentSessionId;
    }
    
    /**
     * The value may be null; equals treats two nulls as equal, and both toString forms omit it
     * when null.
     */
    private String parentSessionId;

    /**
     * @return the parentSessionId
     */
    public String getParentSessionId() {
        return parentSessionId;
    }

    /**
     * @param parentSessionId the parentSessionId to set
     */
    public void setParentSessionId(String parentSessionId) {
        this.parentSessionId = parentSessionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and unrelated types before the cast below; the superclass
        // comparison then decides on the inherited properties.
        if (!(o instanceof ChildSocketAuthAcceptorMessage)) return false;
        if (!super.equals(o)) return false;

        ChildSocketAuthAcceptorMessage that = (ChildSocketAuthAcceptorMessage) o;

        // Null-safe comparison: null matches only null, and otherwise String.equals decides.
        if (parentSessionId != null ? !parentSessionId.equals(that.parentSessionId) : that.parentSessionId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the superclass hash and folds in the identifier with multiplier 31. A null
        // identifier adds 0, and the fields used match those in equals.
        int _result = super.hashCode();
        _result = 31 * _result + (parentSessionId != null ? parentSessionId.hashCode() : 0);
        return _result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ChildSocketAuthAcceptorMessage(");
        // Only this first entry is written without a separating comma; each inherited entry below
        // brings its own.
        if (parentSessionId != null) {
            sb.append("parentSessionId");
            sb.append("=");
            sb.append(objectToString(parentSessionId));
        }
        // Inherited properties come from the ProtocolMessage getters and are printed in a fixed
        // order, each only when non-null.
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

    /**
     * Length-limited rendering that returns an empty string when the limit is 3 or less. Otherwise
     * it follows toString() while tracking a remaining budget, which is passed to each
     * objectToString call.
     */
    public String toString(int length) {
        final int originalLength = length;
        if (length <= 3) {
            return "";
        }
        ++length;
        StringBuilder sb = new StringBuilder();
        String str;
        str = "<ChildSocketAuthAcceptorMessage(";
        sb.append(str);
        // The prefix "<ChildSocketAuthAcceptorMessage(" is 32 characters, so a limit of 60 leaves
        // 61 - 32 = 29. The 16 characters of "parentSessionId=" then leave 13 for the value.
        length -= str.length();
        if (parentSessionId != null) {
            sb.append("parentSessionId");
            sb.append("=");
            length -= 16;
            str = objectToString(parentSessionId, length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            // Each later entry first pays 1 for the comma and then the length of its name plus
            // "=", here 15 for "synchRequestId=".
            --length;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId() != null) {
            sb.append(",");
            --length;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId() != null) {
            sb.append(",");
            --length;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            --length;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode() != null) {
            sb.append(",");
            --length;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            --length;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp() != null) {
            sb.append(",");
            --length;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -=  2;
        // Text longer than the limit keeps originalLength - 3 characters followed by "...", giving
        // exactly originalLength characters. Text within the limit is returned unchanged.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
