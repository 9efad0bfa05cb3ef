/*
 * Holds an error reply on a session: a reason text and a fatal flag, added to the state inherited
 * from SessionProtocolMessage. Instances come from one of the constructors, or are filled through
 * the setters. equals and hashCode both combine the parent's result with these two fields.
 * toString lists the set fields in a fixed order. toString(int) builds the same text while
 * counting down a character budget, then cuts the result to the requested length with a trailing
 * ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerErrorResponseMessage;

/**
 * The annotation links the class to DirectInvocationHandlerErrorResponseMessage; all content
 * beyond the two fields below comes from SessionProtocolMessage.
 */
@DirectHandler(value = DirectInvocationHandlerErrorResponseMessage.class)
public class ErrorResponseMessage extends SessionProtocolMessage {

    private static final long serialVersionUID = 110999999333188952L;
    private String reason;
    /**
     * Defaults to false, so a message made with the no-argument or reason-only constructor stays
     * non-fatal until setFatal(true) is called.
     */
    private boolean fatal;

    public ErrorResponseMessage(String reason) {
        this.setReason(reason);
    }

    public ErrorResponseMessage(String reason, boolean fatal) {
        this.setReason(reason);
        this.setFatal(fatal);
    }

    public ErrorResponseMessage() {
    }

    /**
     * The parent copies its own state first; reason is then shared by reference, which cannot leak
     * changes because String is immutable.
     */
    public ErrorResponseMessage(ErrorResponseMessage object) {
        super(object);
        reason = object.reason;
        fatal = object.fatal;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorResponseMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ErrorResponseMessage that = (ErrorResponseMessage) o;

        // Null-aware test: two null reasons count as equal, while a null and a non-null reason do
        // not.
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) {
            return false;
        }
        if (fatal != that.fatal) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the parent's hash and folds in the same fields equals compares, using factor
        // 31; for example, a parent hash h with a null reason and fatal true gives 31*(31*h+0)+1 =
        // 961*h+1.
        int result = super.hashCode();
        result = prime * result + (reason != null ? reason.hashCode() : 0);
        result = prime * result + (fatal ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("<ErrorResponseMessage(");

        // A null reason is left out, yet the comma before fatal is always written, so such a
        // message prints as "<ErrorResponseMessage(,fatal=...".
        if (reason != null) {
            sb.append("reason");
            sb.append("=");
            sb.append(objectToString(reason));
        }
        sb.append(",");
        sb.append("fatal");
        sb.append("=");
        sb.append(objectToString(fatal));

        // Inherited fields follow in this fixed order, each printed only when its getter returns
        // non-null.
        if (getSessionId() != null) {
            sb.append(",");
            sb.append("sessionId");
            sb.append("=");
            sb.append(objectToString(getSessionId()));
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

    /**
     * Builds the toString() text while counting down the budget left, and passes that remainder to
     * objectToString for each value. Every overflow is cut back at the end, so the result never
     * exceeds the requested length.
     */
    @Override
    public String toString(int length) {
        final int originalLength = length;
        // Three characters or fewer leave no room for any text plus the three-character ellipsis,
        // so an empty string is returned.
        if (length <= 3) {
            return "";
        }
        length++;
        final StringBuilder sb = new StringBuilder();
        String str = "<ErrorResponseMessage(";
        sb.append(str);
        length -= str.length();

        if (reason != null) {
            sb.append("reason");
            sb.append("=");
            // 7 is the length of "reason="; each later constant likewise equals the length of the
            // name plus '=' just appended, e.g. 10 for "sessionId=" and 18 for
            // "sourceServiceType=".
            length -= 7;
            // The value gets only what remains of the budget, which may already be zero or
            // negative once earlier parts have used it up.
            str = objectToString(reason, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length--;

        sb.append("fatal");
        sb.append("=");
        length -= 6;
        str = objectToString(fatal, length);
        sb.append(str);
        length -= str.length();

        if (getSessionId() != null) {
            sb.append(",");
            length--;

            sb.append("sessionId");
            sb.append("=");
            length -= 10;
            str = objectToString(getSessionId(), length);
            sb.append(str);
            length -= str.length();
        }

        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;

            sb.append("synchRequestId");
            sb.append("=");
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
        // Worked case: with length 10, the 22-character prefix alone overflows, so the text is cut
        // to its first 7 characters and "..." is added, giving "<ErrorR...", exactly 10
        // characters.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
