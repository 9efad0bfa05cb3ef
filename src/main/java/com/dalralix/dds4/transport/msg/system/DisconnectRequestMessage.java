/*
 * Carries a request to end a connection, with a DisconnectReason and an optional DisconnectHint,
 * alongside header fields inherited from ProtocolMessage. hint is null unless it is set or copied.
 * The copy constructor lets the superclass copy its fields before it takes both references. equals
 * and hashCode check reason and hint after the inherited state and handle nulls on both.
 * toString(int) follows toString while tracking a character budget, and cuts the output to the
 * limit with an ellipsis when it runs over.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.mina.DisconnectReason;
import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerDisconnectRequestMessage;

@DirectHandler(DirectInvocationHandlerDisconnectRequestMessage.class)
public class DisconnectRequestMessage extends ProtocolMessage {

    private static final long serialVersionUID = 110999998676112686L;
    /** Reason to disconnect */
    private DisconnectReason reason;
    /** Whether the other side should connect again */
    private DisconnectHint hint;

    // Initialization section

    public DisconnectRequestMessage(DisconnectReason reason) {
        // Only the reason is set here; hint stays null.
        setReason(reason);
    }

    /**
     * Both fields start null.
     */
    public DisconnectRequestMessage() {
    }

    public DisconnectRequestMessage(DisconnectRequestMessage object) {
        super(object);
        // Both values are taken by reference after the superclass has copied its own fields.
        this.reason = object.reason;
        this.hint = object.hint;
    }

    // Delegates

    public DisconnectReason getReason() {
        return reason;
    }

    public void setReason(DisconnectReason reason) {
        this.reason = reason;
    }

    public DisconnectHint getHint() {
        return hint;
    }

    public void setHint(DisconnectHint hint) {
        this.hint = hint;
    }

    // Util section

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses.
        if (!(o instanceof DisconnectRequestMessage)) return false;
        if (!super.equals(o)) return false;

        DisconnectRequestMessage that = (DisconnectRequestMessage) o;

        // Null-aware: two nulls match, while a null checked against a value fails; the same holds
        // for hint below.
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;
        if (hint != null ? !hint.equals(that.hint) : that.hint != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order equals checks them, and a null adds 0. With both
        // fields null the result is 31 * 31 * super.hashCode(), wrapping on int overflow.
        int _result = super.hashCode();
        _result = 31 * _result + (reason != null ? reason.hashCode() : 0);
        _result = 31 * _result + (hint != null ? hint.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Besides the reason and hint, this also prints inherited header fields. Each field is printed only
        // when it is non-null.
        sb.append("<DisconnectRequestMessage(");
        // reason is the only entry without a leading comma, so with reason null the text goes
        // straight from "(" to the next non-null entry's comma, such as "(,hint=".
        if (reason != null) {
            sb.append("reason").append("=").append(objectToString(reason));
        }

        if (hint != null) {
            sb.append(",").append("hint").append("=").append(objectToString(hint));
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
        // originalLength keeps the limit, while length is the running budget passed to each
        // objectToString call.
        int originalLength = length;
        // A limit of 3 or less gives an empty string, which keeps originalLength - 3 positive for
        // the cut below.
        if (length <= 3) return "";
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<DisconnectRequestMessage(";

        sb.append(str);
        length -= str.length();
        if (reason != null) {
            sb.append("reason").append("=");
            // Each subtraction is the label length plus one for "=": "reason=" is 7 and "hint=" is
            // 5, and each comma costs one more.
            length -= 7;
            str = objectToString(reason, length);
            sb.append(str);
            length -= str.length();
        }

        if (hint != null) {
            sb.append(",");
            length--;
            sb.append("hint").append("=");
            length -= 5;
            str = objectToString(hint, length);
            sb.append(str);
            length -= str.length();
        }

        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId").append("=");
            // Header labels follow the same rule ("synchRequestId=" 15, "userId=" 7, "requestId="
            // 10, "accountLoginId=" 15, "sourceNode=" 11, "sourceServiceType=" 18, "timestamp="
            // 10).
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
        // Text longer than the limit is cut to limit - 3 characters and "..." is added, so the
        // result is exactly the limit. For example, with toString(20) the 26-character header
        // becomes "<DisconnectReques" followed by "...", 20 characters in all.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }

        return sb.toString();
    }

}
