/*
 * Carries a command of type ExceptionAggregationCmd, a response flag and an optional array of
 * error dump strings, plus header fields inherited from ProtocolMessage. The copy constructor
 * gives the copy its own array, while the getter and setter pass the array itself. equals and
 * hashCode both treat the array by content through java.util.Arrays, which keeps them consistent.
 * toString prints name=value pairs, and toString(int) builds the same text against a character
 * budget and cuts it to the limit with an ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.types.ExceptionAggregationCmd;

import java.util.Arrays;

@DirectHandler(DirectInvocationHandlerExceptionsAggregationMessage.class)
public class ExceptionsAggregationMessage extends ProtocolMessage {

    private static final long serialVersionUID = 111000001700821475L;
    private ExceptionAggregationCmd cmd;
    /**
     * Primitive, so it defaults to false, and both toString methods print it in every case.
     */
    private boolean response;
    /**
     * May be null; equals, hashCode and both printers handle a null array.
     */
    private String[] errorsDump;

    // Initialization section

    public ExceptionsAggregationMessage() {
    }

    public ExceptionsAggregationMessage(ExceptionsAggregationMessage object) {
        // The superclass copies the inherited fields first; cmd is taken by reference.
        super(object);
        this.cmd = object.cmd;
        this.response = object.response;
        // A null array stays null in the copy. Otherwise a new array of the same length receives
        // the same String references, so later writes to the slots of one array do not show in the
        // other.
        if (object.errorsDump != null) {
            this.errorsDump = new String[object.errorsDump.length];
            System.arraycopy(object.errorsDump, 0, this.errorsDump, 0, this.errorsDump.length);
        }
    }

    // Delegates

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

    public String[] getErrorsDump() {
        // Returns the stored array itself, so changes the caller makes to its slots reach this
        // message.
        return errorsDump;
    }

    public void setErrorsDump(String[] errorsDump) {
        // Stores the given array without copying it, unlike the copy constructor.
        this.errorsDump = errorsDump;
    }

    // Util section

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses.
        if (!(o instanceof ExceptionsAggregationMessage)) return false;
        if (!super.equals(o)) return false;

        ExceptionsAggregationMessage that = (ExceptionsAggregationMessage) o;

        // Null-aware: two null commands match, while a null and a non-null command do not.
        if (cmd != null ? !cmd.equals(that.cmd) : that.cmd != null) return false;
        if (response!=that.response) return false;
        // Arrays.equals compares the lengths and then each element with equals. Two null arrays
        // are equal, and two separate arrays holding {"a"} are also equal even though == would
        // fail.
        if (!Arrays.equals(errorsDump, that.errorsDump)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with the 31 multiplier; a null
        // field and a false flag add 0.
        int _result = super.hashCode();
        _result = 31 * _result + (cmd != null ? cmd.hashCode() : 0);
        _result = 31 * _result + (response ? 1 : 0);
        // Arrays.hashCode hashes by content, to match Arrays.equals above.
        _result = 31 * _result + (errorsDump != null ? Arrays.hashCode(errorsDump) : 0);
        return _result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<ExceptionsAggregationMessage(");
        // cmd comes first with no comma; response always follows, with its comma, even when cmd is
        // null.
        if (cmd != null) {
            sb.append("cmd").append("=").append(objectToString(cmd));
        }
        sb.append(",").append("response").append("=").append(objectToString(response));
        if (errorsDump != null) {
            sb.append(",").append("errorsDump").append("=").append(objectToString(errorsDump));
        }

        // The header entries come from inherited getters and appear only when non-null; there is
        // no session id among them.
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
        // originalLength keeps the requested limit, while length is the running budget passed to
        // each objectToString call.
        int originalLength = length;
        // A limit of 3 or less gives an empty string, which keeps originalLength - 3 positive for
        // the cut below.
        if (length <= 3) return "";
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<ExceptionsAggregationMessage(";

        sb.append(str);
        length -= str.length();
        if (cmd != null) {
            sb.append("cmd").append("=");
            // Each subtraction is the label length plus one for "=": "cmd=" is 4, "response=" is 9
            // and "errorsDump=" is 11, and each comma costs one more.
            length -= 4;
            str = objectToString(cmd, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length--;
        sb.append("response").append("=");
        length -= 9;
        str = objectToString(response, length);
        sb.append(str);
        length -= str.length();
        if (errorsDump != null) {
            sb.append(",");
            length--;
            sb.append("errorsDump").append("=");
            length -= 11;
            str = objectToString(errorsDump, length);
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
        // result is exactly the limit. For example, with toString(25) the 30-character header
        // alone is too long, so the output is "<ExceptionsAggregation" followed by "...", 25
        // characters in all.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }

        return sb.toString();
    }

}
