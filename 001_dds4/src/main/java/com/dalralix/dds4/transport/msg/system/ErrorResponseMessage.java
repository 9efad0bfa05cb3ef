/*
 * Holds an error report for a session: a reason text and a fatal flag, on top of the session and
 * header fields inherited from SessionProtocolMessage. Constructors either set the two fields or
 * copy them from another instance after the superclass copies its own state. equals and hashCode
 * add reason and fatal to the inherited comparison, so equal messages hash alike. toString prints
 * name=value pairs, and toString(int) builds the same text while tracking a character budget, then
 * cuts it to the given limit with a trailing ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerErrorResponseMessage;

@DirectHandler(DirectInvocationHandlerErrorResponseMessage.class)
public class ErrorResponseMessage extends SessionProtocolMessage {

    private static final long serialVersionUID = 110999999333188952L;
    /** Reason for error */
    private String reason;
    /**
     * Primitive, so a message built without it reports false.
     */
    private boolean fatal;

    // Initialization section

    public ErrorResponseMessage(String reason) {
        // fatal keeps its default of false with this constructor.
        setReason(reason);
    }

    public ErrorResponseMessage(String reason, boolean fatal) {
        setReason(reason);
        setFatal(fatal);
    }

    /**
     * Leaves reason null and fatal false until the setters are called.
     */
    public ErrorResponseMessage() {
    }

    public ErrorResponseMessage(ErrorResponseMessage object) {
        // The superclass copies inherited fields first; reason is taken by reference, and since
        // Strings cannot change the two messages do not affect each other.
        super(object);
        this.reason = object.reason;
        this.fatal = object.fatal;
    }

    // Delegates

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isFatal() {
        return fatal;
    }

    public void setFatal(boolean fatal) {
        this.fatal = fatal;
    }

    // Util section

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses.
        if (!(o instanceof ErrorResponseMessage)) return false;
        // Inherited fields are compared by the superclass before the two local ones.
        if (!super.equals(o)) return false;

        ErrorResponseMessage that = (ErrorResponseMessage) o;

        // Null-aware: two null reasons match, while a null and a non-null reason do not.
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) return false;
        if (fatal!=that.fatal) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with the 31 multiplier, using 0
        // for a null reason and 1 or 0 for fatal, so objects equal under equals get the same hash.
        int _result = super.hashCode();
        _result = 31 * _result + (reason != null ? reason.hashCode() : 0);
        _result = 31 * _result + (fatal ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ErrorResponseMessage(");
        // reason comes first and has no comma, so with reason null the text goes straight from "("
        // to ",fatal=".
        if (reason != null) {
            sb.append("reason").append("=").append(objectToString(reason));
        }
        // fatal is primitive and is printed in every case.
        sb.append(",").append("fatal").append("=").append(objectToString(fatal));
        // The remaining entries come from inherited getters, and each one appears only when
        // non-null.
        if (getSessionId() != null) {
            sb.append(",").append("sessionId").append("=").append(objectToString(getSessionId()));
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
        // originalLength keeps the requested limit, while length becomes the running budget handed
        // to each objectToString call.
        int originalLength = length;
        // A limit of 3 or less gives an empty string; any larger limit keeps originalLength - 3 at
        // 1 or more for the cut below.
        if (length <= 3) return "";
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<ErrorResponseMessage(";

        sb.append(str);
        length -= str.length();
        if (reason != null) {
            sb.append("reason").append("=");
            // Each subtraction is the label length plus one for "=": "reason=" is 7 characters and
            // "fatal=" is 6.
            length -= 7;
            str = objectToString(reason, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length--;
        sb.append("fatal").append("=");
        length -= 6;
        str = objectToString(fatal, length);
        sb.append(str);
        length -= str.length();
        if (getSessionId() != null) {
            sb.append(",");
            length--;
            sb.append("sessionId").append("=");
            // Later labels follow the same rule ("sessionId=" 10, "synchRequestId=" 15, "userId="
            // 7, "requestId=" 10, "accountLoginId=" 15, "sourceNode=" 11, "sourceServiceType=" 18,
            // "timestamp=" 10), and each comma costs one more.
            length -= 10;
            str = objectToString(getSessionId(), length);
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
        // If the text runs past the limit, it is cut to limit - 3 characters and "..." is added,
        // so the result is exactly the limit. For example, with toString(20) the 22-character
        // header alone is too long, so the output is "<ErrorResponseMes" followed by "...", 20
        // characters in all.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }

        return sb.toString();
    }

}
