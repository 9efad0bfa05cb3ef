/*
 * Carries the outcome of an ExtAPI authorization (a Boolean flag, a reason text and a transport
 * session id) on top of the inherited ProtocolMessage state. The three own fields are handled the
 * same way by the copy constructor, equals, hashCode and both renderings. Inherited values are
 * read through parent getters and are always listed after the own fields. toString(int) limits the
 * output to a caller-given size by tracking a character budget while building, then cutting with
 * "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExtApiAuthorizationResponseMessage;

/**
* <p>Message for auth response on ExtAPI</p>
*/
@DirectHandler(DirectInvocationHandlerExtApiAuthorizationResponseMessage.class)
public class ExtApiAuthorizationResponseMessage extends ProtocolMessage implements ExtApiMessage {

    // ****************************************************************
    // Private fields
    // ****************************************************************

    private static final long serialVersionUID = 110999999978131125L;

    /**
     * authorized is a Boolean object, so besides true and false it can be null; equals, hashCode
     * and toString each treat null as its own state.
     */
    private Boolean authorized;
    private String reason;
    private String transportSessionId;

    // ****************************************************************
    // Constructors
    // ****************************************************************

    public ExtApiAuthorizationResponseMessage() {
    }

    public ExtApiAuthorizationResponseMessage(ExtApiAuthorizationResponseMessage object) {
        // The parent's state is copied first, then the three own references. These are Boolean and
        // String values, which are immutable, so sharing them between the two messages is
        // harmless.
        super(object);
        this.authorized = object.authorized;
        this.reason = object.reason;
        this.transportSessionId = object.transportSessionId;
    }

    // ****************************************************************
    // Public methods (getters / setters)
    // ****************************************************************

    public Boolean getAuthorized() {
        return authorized;
    }

    public void setAuthorized(Boolean authorized) {
        this.authorized = authorized;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTransportSessionId() {
        return transportSessionId;
    }

    public void setTransportSessionId(String transportSessionId) {
        this.transportSessionId = transportSessionId;
    }

    // ****************************************************************
    // Public methods (equals / hashCode / toString)
    // ****************************************************************

    public boolean equals(Object o) {
        // An identical reference is equal without looking at any field.
        if (this == o)
            return true;
        // instanceof rejects both null and unrelated types before the cast.
        if (!(o instanceof ExtApiAuthorizationResponseMessage))
            return false;
        // The parent's equality over inherited fields must hold before the own fields are
        // compared.
        if (!super.equals(o))
            return false;

        ExtApiAuthorizationResponseMessage that = (ExtApiAuthorizationResponseMessage) o;

        // Null-safe comparison: two nulls are equal, and a null against true or false is not.
        if (authorized != null ? !authorized.equals(that.authorized) : that.authorized != null)
            return false;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null)
            return false;
        if (transportSessionId != null ? !transportSessionId.equals(that.transportSessionId) : that.transportSessionId != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Starts from the parent's hash and folds in authorized, reason and transportSessionId as
        // 31 * acc + fieldHash, with null giving 0. For example, a parent hash of 2 with all three
        // null yields 2 * 29791 = 59582. It uses the same fields as equals, so equal messages hash
        // alike.
        int _result = super.hashCode();
        _result = 31 * _result + (authorized != null ? authorized.hashCode() : 0);
        _result = 31 * _result + (reason != null ? reason.hashCode() : 0);
        _result = 31 * _result + (transportSessionId != null ? transportSessionId.hashCode() : 0);
        return _result;
    }

    public String toString() {
        // Only non-null values are printed, own fields first and then inherited ones.
        StringBuilder sb = new StringBuilder();
        sb.append("<ExtApiAuthorizationResponseMessage(");
        if (authorized != null) {
            sb.append("authorized");
            sb.append("=");
            sb.append(objectToString(authorized));
        }
        // The comma comes before reason even when authorized was null and nothing precedes it, so
        // the text can start "(,reason=".
        if (reason != null) {
            sb.append(",");
            sb.append("reason");
            sb.append("=");
            sb.append(objectToString(reason));
        }
        if (transportSessionId != null) {
            sb.append(",");
            sb.append("transportSessionId");
            sb.append("=");
            sb.append(objectToString(transportSessionId));
        }
        // Inherited values come last, in the same order as in toString(int).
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
        // The requested size is kept unchanged for the final cut while the working budget shrinks.
        int originalLength = length;
        // A cap of 3 or less returns an empty string, since there is no room beyond the "..."
        // marker and a cap below 3 would make setLength negative.
        if (length <= 3)
            return "";
        length += 1;
        // The working budget is set one above the cap.
        StringBuilder sb = new StringBuilder();
        String str = "<ExtApiAuthorizationResponseMessage(";
        sb.append(str);
        // The prefix is 36 characters. For example, a cap of 50 becomes 51 and leaves 15 before
        // the first field.
        length -= str.length();
        if (authorized != null) {
            sb.append("authorized");
            sb.append("=");
            // 11 covers "authorized" (10 characters) plus "="; reason uses 7 and
            // transportSessionId uses 19, plus 1 for each comma.
            length -= 11;
            // The remaining budget goes to objectToString with each value, and it can be negative
            // by this point.
            str = objectToString(authorized, length);
            sb.append(str);
            length -= str.length();
        }
        if (reason != null) {
            sb.append(",");
            length -= 1;
            sb.append("reason");
            sb.append("=");
            length -= 7;
            str = objectToString(reason, length);
            sb.append(str);
            length -= str.length();
        }
        if (transportSessionId != null) {
            sb.append(",");
            length -= 1;
            sb.append("transportSessionId");
            sb.append("=");
            length -= 19;
            str = objectToString(transportSessionId, length);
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
        // The cut depends on the built text's real length. For example, with a cap of 50 and 80
        // characters built, 47 are kept and "..." is appended, giving exactly 50.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
