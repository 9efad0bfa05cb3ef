/*
 * Carries an external-API authorization request: an auth ticket, an auth session id, a user name,
 * a TTL value for secondary connection messages and a client OS name, on top of ProtocolMessage's
 * state. All five fields start as null and are set one by one through setters, or taken from
 * another instance by the copy constructor after the parent has copied its own state. equals and
 * hashCode cover the parent's state plus all five fields; a null equals only null and hashes as 0.
 * toString prints the non-null fields in fixed order, and toString(int) does the same against a
 * character budget, trimming the result to that length with an ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExtApiAuthorizationRequestMessage;

/**
 * Besides ProtocolMessage's state, the class is marked as an ExtApiMessage and linked to
 * DirectInvocationHandlerExtApiAuthorizationRequestMessage through the annotation.
 */
@DirectHandler(value = DirectInvocationHandlerExtApiAuthorizationRequestMessage.class)
public class ExtApiAuthorizationRequestMessage extends ProtocolMessage implements ExtApiMessage {
    private static final long serialVersionUID = 110999998990986654L;
    private String authTicket;
    private String authSessionId;
    private String userName;
    /**
     * Boxed Long, so null can stand for no value; a null is skipped by toString and hashes as 0.
     */
    private Long secondaryConnectionMessagesTTL;
    private String clientOsName;

    public ExtApiAuthorizationRequestMessage() {
    }

    /**
     * The five fields here are Strings or a Long, all immutable, so sharing the references cannot
     * carry later changes between copy and source.
     */
    public ExtApiAuthorizationRequestMessage(ExtApiAuthorizationRequestMessage object) {
        super(object);
        authTicket = object.authTicket;
        authSessionId = object.authSessionId;
        userName = object.userName;
        secondaryConnectionMessagesTTL = object.secondaryConnectionMessagesTTL;
        clientOsName = object.clientOsName;
    }

    public String getAuthTicket() {
        return authTicket;
    }

    public void setAuthTicket(String authTicket) {
        this.authTicket = authTicket;
    }

    public String getAuthSessionId() {
        return authSessionId;
    }

    public void setAuthSessionId(String authSessionId) {
        this.authSessionId = authSessionId;
    }
 
    public String getUserName() {
        return userName;
    }
 
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getSecondaryConnectionMessagesTTL() {
        return secondaryConnectionMessagesTTL;
    }

    public void setSecondaryConnectionMessagesTTL(Long secondaryConnectionMessagesTTL) {
        this.secondaryConnectionMessagesTTL = secondaryConnectionMessagesTTL;
    }
 
    public String getClientOsName() {
        return clientOsName;
    }
 
    public void setClientOsName(String clientOsName) {
        this.clientOsName = clientOsName;
    }
 
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtApiAuthorizationRequestMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ExtApiAuthorizationRequestMessage that = (ExtApiAuthorizationRequestMessage) o;

        // Every field uses the same null-aware test: two nulls are equal, one null is not, and
        // otherwise the field's own equals decides.
        if (authTicket!= null? !authTicket.equals(that.authTicket): that.authTicket != null) {
            return false;
        }
        if (authSessionId!= null? !authSessionId.equals(that.authSessionId): that.authSessionId != null) {
            return false;
        }
        if (userName!= null? !userName.equals(that.userName): that.userName != null) {
            return false;
        }
        // Long.equals compares the numeric values, so two separately boxed equal numbers match
        // even where == on the objects would not.
        if (secondaryConnectionMessagesTTL != null ? !secondaryConnectionMessagesTTL.equals(that.secondaryConnectionMessagesTTL) : that.secondaryConnectionMessagesTTL != null) {
            return false;
        }
        if (clientOsName!= null? !clientOsName.equals(that.clientOsName): that.clientOsName != null) {
            return false;
        }

        return true;
    }
 
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Fields are folded in declaration order with factor 31, so the order matters. For
        // example, a parent hash h with only clientOsName set, hashing to c, gives 31^5*h + c =
        // 28629151*h + c.
        result = prime * result + (authTicket!= null? authTicket.hashCode(): 0);
        result = prime * result + (authSessionId!= null? authSessionId.hashCode(): 0);
        result = prime * result + (userName!= null? userName.hashCode(): 0);
        result = prime * result + (secondaryConnectionMessagesTTL!= null? secondaryConnectionMessagesTTL.hashCode(): 0);
        result = prime * result + (clientOsName!= null? clientOsName.hashCode(): 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("<ExtApiAuthorizationRequestMessage(");

        // authTicket is the only entry written without a leading comma, so when it is null and a
        // later field is set, the text starts "<ExtApiAuthorizationRequestMessage(,".
        if (authTicket!= null) {
            sb.append("authTicket");
            sb.append("=");
            sb.append(objectToString(authTicket));
        }
        if (authSessionId!= null) {
            sb.append(",");
            sb.append("authSessionId");
            sb.append("=");
            sb.append(objectToString(authSessionId));
        }
        if (userName!= null) {
            sb.append(",");
            sb.append("userName");
            sb.append("=");
            sb.append(objectToString(userName));
        }
        if (secondaryConnectionMessagesTTL!= null) {
            sb.append(",");
            sb.append("secondaryConnectionMessagesTTL");
            sb.append("=");
            sb.append(objectToString(secondaryConnectionMessagesTTL));
        }
        if (clientOsName!= null) {
            sb.append(",");
            sb.append("clientOsName");
            sb.append("=");
            sb.append(objectToString(clientOsName));
        }

        // Inherited fields follow in fixed order, each only when non-null; if every field is null,
        // the result is "<ExtApiAuthorizationRequestMessage()>".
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
     * Produces the toString() text under a limit of length characters. The running budget is cut
     * by each name, '=' and comma written and by each value string, and that remainder caps the
     * next objectToString call.
     */
    @Override
    public String toString(int length) {
        final int originalLength = length;
        // No text plus the three-character ellipsis fits in 3 characters or fewer, so an empty
        // string comes back.
        if (length <= 3) {
            return "";
        }
        length++;
        final StringBuilder sb = new StringBuilder();
        String str = "<ExtApiAuthorizationRequestMessage(";
        sb.append(str);
        length -= str.length();

        if (authTicket!= null) {
            sb.append("authTicket");
            sb.append("=");
            // 11 is the length of "authTicket="; the constants after it (14, 9, 31 and 13) match
            // "authSessionId=", "userName=", "secondaryConnectionMessagesTTL=" and
            // "clientOsName=".
            length -= 11;
            // A long authTicket consumes the budget, and every later value receives only what is
            // left, possibly zero or less.
            str = objectToString(authTicket, length);
            sb.append(str);
            length -= str.length();
        }
        if (authSessionId!= null) {
            sb.append(",");
            length--;

            sb.append("authSessionId");
            sb.append("=");
            length -= 14;
            str = objectToString(authSessionId, length);
            sb.append(str);
            length -= str.length();
        }
        if (userName!= null) {
            sb.append(",");
            length--;

            sb.append("userName");
            sb.append("=");
            length -= 9;
            str = objectToString(userName, length);
            sb.append(str);
            length -= str.length();
        }
        if (secondaryConnectionMessagesTTL!= null) {
            sb.append(",");
            length--;

            sb.append("secondaryConnectionMessagesTTL");
            sb.append("=");
            length -= 31;
            str = objectToString(secondaryConnectionMessagesTTL, length);
            sb.append(str);
            length -= str.length();
        }
        if (clientOsName!= null) {
            sb.append(",");
            length--;

            sb.append("clientOsName");
            sb.append("=");
            length -= 13;
            str = objectToString(clientOsName, length);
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
        // Overflow is trimmed to length-3 characters plus "...". For a limit of 40 with authTicket
        // set, the 35-character prefix plus "authTicket=" already passes it, so the text keeps its
        // first 37 characters and ends in "...".
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
