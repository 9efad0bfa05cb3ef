/*
 * Represents a connected-session reply with a single info text on top of the state inherited from
 * ProtocolMessage. The copy constructor, equals, hashCode and both renderings handle info and then
 * defer to or read the parent's state. toString(int) produces the same layout as toString() but
 * tracks a character budget and cuts the result to the requested size with a trailing "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExtApiConnectedResponseMessage;

/**
* <p>Session was connected successfully</p>
*/
@DirectHandler(DirectInvocationHandlerExtApiConnectedResponseMessage.class)
public class ExtApiConnectedResponseMessage extends ProtocolMessage implements ExtApiMessage {

    // ****************************************************************
    // Private fields
    // ****************************************************************

    private static final long serialVersionUID = 111000000384630309L;

    /**
     * The only own field; it may be null, and every method below handles that without failing.
     */
    private String info;

    // ****************************************************************
    // Constructors
    // ****************************************************************

    public ExtApiConnectedResponseMessage() {
    }

    public ExtApiConnectedResponseMessage(ExtApiConnectedResponseMessage object) {
        // Inherited state is copied by the parent first; info is then shared by reference, which
        // is enough for an immutable String.
        super(object);
        this.info = object.info;
    }

    // ****************************************************************
    // Public methods (getters / setters)
    // ****************************************************************

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    // ****************************************************************
    // Public methods (equals / hashCode / toString)
    // ****************************************************************

    public boolean equals(Object o) {
        // Identity returns true immediately.
        if (this == o)
            return true;
        // instanceof excludes null and other types, so the cast below cannot fail.
        if (!(o instanceof ExtApiConnectedResponseMessage))
            return false;
        // Inherited fields must match before info is compared.
        if (!super.equals(o))
            return false;

        ExtApiConnectedResponseMessage that = (ExtApiConnectedResponseMessage) o;

        // Two null infos compare equal; null against a value does not.
        if (info != null ? !info.equals(that.info) : that.info != null)
            return false;

        return true;
    }

    public int hashCode() {
        // The parent's hash folded once: 31 * parentHash + info hash, or + 0 when info is null.
        // For example, a parent hash of 5 with null info gives 155.
        int _result = super.hashCode();
        _result = 31 * _result + (info != null ? info.hashCode() : 0);
        return _result;
    }

    public String toString() {
        // Fields that are null are omitted; info comes first and carries no leading comma.
        StringBuilder sb = new StringBuilder();
        sb.append("<ExtApiConnectedResponseMessage(");
        if (info != null) {
            sb.append("info");
            sb.append("=");
            sb.append(objectToString(info));
        }
        // Each inherited value is prefixed with a comma, so with info null the text starts
        // "(,synchRequestId=".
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

    public String toString(int length) {
        // The requested size is saved for the final cut, since the working budget is reduced as
        // text is added.
        int originalLength = length;
        // A cap of 3 or less yields an empty string, because only "..." would fit and a cap below
        // 3 would make setLength negative.
        if (length <= 3)
            return "";
        length += 1;
        StringBuilder sb = new StringBuilder();
        String str = "<ExtApiConnectedResponseMessage(";
        sb.append(str);
        // The prefix is 32 characters. For example, a cap of 30 becomes 31 and then -1, so the
        // budget is already negative before info is written.
        length -= str.length();
        if (info != null) {
            sb.append("info");
            sb.append("=");
            // 5 is "info" plus "="; later blocks subtract 1 for the comma and then the name length
            // plus 1.
            length -= 5;
            str = objectToString(info, length);
            sb.append(str);
            length -= str.length();
        }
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
        sb.append(")>");
        length -= 2;
        // The real built length decides the cut. For example, with a cap of 30 and 70 characters
        // built, the first 27 are kept and "..." is appended, giving exactly 30.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
