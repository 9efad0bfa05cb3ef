/*
 * Carries an exception-aggregation command, a flag marking the message as a response, and an array
 * of error dump strings, on top of ProtocolMessage's state. The copy constructor lets the parent
 * copy itself, takes the command and flag as they are, and gives the copy its own array holding
 * the same strings. equals and hashCode treat the array by content through java.util.Arrays, so
 * equal dumps held in separate arrays still match. toString prints the set fields in fixed order.
 * toString(int) builds the same text against a character budget and trims it to that length with a
 * trailing ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.types.ExceptionAggregationCmd;

import java.util.Arrays;

@DirectHandler(value = DirectInvocationHandlerExceptionsAggregationMessage.class)
public class ExceptionsAggregationMessage extends ProtocolMessage {

    private static final long serialVersionUID = 111000001700821475L;
    private ExceptionAggregationCmd cmd;
    /**
     * Defaults to false; within this class only setResponse and the copy constructor change it.
     */
    private boolean response;
    /**
     * May be null; equals, hashCode and both toString methods keep null distinct from an empty
     * array (hash 0 versus 1, and omitted versus printed).
     */
    private String[] errorsDump;

    public ExceptionsAggregationMessage() {
    }

    public ExceptionsAggregationMessage(ExceptionsAggregationMessage object) {
        super(object);
        cmd = object.cmd;
        response = object.response;
        // A null source array stays null in the copy. Otherwise a new array of the same length
        // receives the same String references, so later writes into either array's slots do not
        // show in the other.
        if (object.errorsDump != null) {
            errorsDump = new String[object.errorsDump.length];
            System.arraycopy(object.errorsDump, 0, errorsDump, 0, errorsDump.length);
        }
    }

    public ExceptionAggregationCmd getCmd() {
        return cmd;
    }

    public void setCmd(ExceptionAggregationCmd cmd) {
        this.cmd = cmd;
    }

    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    /**
     * Returns the stored array itself, so writing into it changes this message, including its
     * equals and hashCode results.
     */
    public String[] getErrorsDump() {
        return errorsDump;
    }

    /**
     * Stores the given reference, so the caller and the message share that array afterwards.
     */
    public void setErrorsDump(String[] errorsDump) {
        this.errorsDump = errorsDump;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExceptionsAggregationMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ExceptionsAggregationMessage that = (ExceptionsAggregationMessage) o;

        // cmd is compared through its own equals, with two nulls treated as equal.
        if (cmd != null ? !cmd.equals(that.cmd) : that.cmd != null) {
            return false;
        }
        if (response != that.response) {
            return false;
        }
        // Arrays.equals compares length and then each element in order, and treats two null arrays
        // as equal.
        if (!Arrays.equals(errorsDump, that.errorsDump)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (cmd != null ? cmd.hashCode() : 0);
        result = prime * result + (response ? 1 : 0);
        // Arrays.hashCode hashes by content, which keeps hashCode consistent with the content
        // comparison in equals; a null array adds 0.
        result = prime * result + (errorsDump != null ? Arrays.hashCode(errorsDump) : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("<ExceptionsAggregationMessage(");

        if (cmd != null) {
            sb.append("cmd");
            sb.append("=");
            sb.append(objectToString(cmd));
        }
        // The comma before response is always written, so a message without cmd prints as
        // "<ExceptionsAggregationMessage(,response=...".
        sb.append(",");
        sb.append("response");
        sb.append("=");
        sb.append(objectToString(response));
        if (errorsDump != null) {
            sb.append(",");
            sb.append("errorsDump");
            sb.append("=");
            sb.append(objectToString(errorsDump));
        }

        // Inherited fields follow in fixed order, each only when non-null; no sessionId entry is
        // printed for this message.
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
     * Builds the toString() text under a budget: length shrinks by every fixed piece and by each
     * value string, and whatever remains caps the next objectToString call.
     */
    @Override
    public String toString(int length) {
        final int originalLength = length;
        // Requests of 3 characters or fewer get an empty string, since nothing fits in front of
        // the ellipsis.
        if (length <= 3) {
            return "";
        }
        length++;
        final StringBuilder sb = new StringBuilder();
        String str = "<ExceptionsAggregationMessage(";
        sb.append(str);
        length -= str.length();

        if (cmd != null) {
            sb.append("cmd");
            sb.append("=");
            // 4 is the length of "cmd="; the 9 and 11 below match "response=" and "errorsDump=".
            length -= 4;
            str = objectToString(cmd, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length--;

        sb.append("response");
        sb.append("=");
        length -= 9;
        str = objectToString(response, length);
        sb.append(str);
        length -= str.length();

        if (errorsDump != null) {
            sb.append(",");
            length--;

            sb.append("errorsDump");
            sb.append("=");
            length -= 11;
            str = objectToString(errorsDump, length);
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
        // Example: with length 20, the 30-character prefix "<ExceptionsAggregationMessage("
        // already exceeds it, so the text becomes its first 17 characters plus "...", 20
        // characters in all.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
