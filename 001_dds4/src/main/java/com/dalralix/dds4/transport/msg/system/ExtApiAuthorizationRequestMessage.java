/*
 * Holds the fields of an ExtAPI authorization request (ticket, session id, user name, a Long TTL
 * value and client OS name) on top of the state inherited from ProtocolMessage, with value
 * equality and two text renderings. The copy constructor, equals, hashCode and both toString
 * methods each cover the same five own fields. Inherited values are reached only through the
 * parent's getters and appear after the own fields in both renderings. The bounded toString(int)
 * builds the full text while tracking a shrinking character budget, then cuts the result to the
 * requested size.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerExtApiAuthorizationRequestMessage;

/**
* <p>Message for auth request on ExtAPI</p>
*/
@DirectHandler(DirectInvocationHandlerExtApiAuthorizationRequestMessage.class)
public class ExtApiAuthorizationRequestMessage extends ProtocolMessage implements ExtApiMessage {

    // ****************************************************************
    // Private fields
    // ****************************************************************

    private static final long serialVersionUID = 110999998990986654L;

    /**
     * All five fields are nullable object types with no defaults; null means "not set", and every
     * method below treats null as a distinct value rather than failing on it.
     */
    private String authTicket;
    private String authSessionId;
    private String userName;
    private Long secondaryConnectionMessagesTTL;
    private String clientOsName;

    // ****************************************************************
    // Constructors
    // ****************************************************************

    public ExtApiAuthorizationRequestMessage() {
    }

    public ExtApiAuthorizationRequestMessage(ExtApiAuthorizationRequestMessage object) {
        // The parent's copy constructor must run first so the inherited fields are copied before
        // this class copies its own. The five fields are copied by reference, which is enough
        // because String and Long are immutable.
        super(object);
        this.authTicket = object.authTicket;
        this.authSessionId = object.authSessionId;
        this.userName = object.userName;
        this.secondaryConnectionMessagesTTL = object.secondaryConnectionMessagesTTL;
        this.clientOsName = object.clientOsName;
    }

    // ****************************************************************
    // Public methods (getters / setters)
    // ****************************************************************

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
        return this.clientOsName;
    }

    public void setClientOsName(String clientOsName) {
        this.clientOsName = clientOsName;
    }

    // ****************************************************************
    // Public methods (equals / hashCode / toString)
    // ****************************************************************

    public boolean equals(Object o) {
        // Same instance short-circuits to true before any field is compared.
        if (this == o)
            return true;
        // The instanceof check also rejects null, so the later cast cannot fail.
        if (!(o instanceof ExtApiAuthorizationRequestMessage))
            return false;
        // Inherited state is compared first; a difference there ends the check before any own
        // field is looked at.
        if (!super.equals(o))
            return false;

        ExtApiAuthorizationRequestMessage that = (ExtApiAuthorizationRequestMessage) o;

        // Each field uses the same null-safe pattern: two nulls count as equal, while null against
        // a value, or two unequal values, returns false.
        if (authTicket != null ? !authTicket.equals(that.authTicket) : that.authTicket != null)
            return false;
        if (authSessionId != null ? !authSessionId.equals(that.authSessionId) : that.authSessionId != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (secondaryConnectionMessagesTTL != null ? !secondaryConnectionMessagesTTL.equals(that.secondaryConnectionMessagesTTL) : that.secondaryConnectionMessagesTTL != null)
            return false;
        if (clientOsName != null ? !clientOsName.equals(that.clientOsName) : that.clientOsName != null)
            return false;

        return true;
    }

    public int hashCode() {
        // Starts from the parent's hash and folds in each field as 31 * acc + fieldHash, with null
        // contributing 0. For example, a parent hash of 1 with all five fields null gives 31^5 =
        // 28629151. It uses the same fields as equals, so equal messages hash alike.
        int _result = super.hashCode();
        _result = 31 * _result + (authTicket != null ? authTicket.hashCode() : 0);
        _result = 31 * _result + (authSessionId != null ? authSessionId.hashCode() : 0);
        _result = 31 * _result + (userName != null ? userName.hashCode() : 0);
        _result = 31 * _result + (secondaryConnectionMessagesTTL != null ? secondaryConnectionMessagesTTL.hashCode() : 0);
        _result = 31 * _result + (clientOsName != null ? clientOsName.hashCode() : 0);
        return _result;
    }

    public String toString() {
        // Null fields are left out entirely, and own fields come before inherited ones in a fixed
        // order.
        StringBuilder sb = new StringBuilder();
        sb.append("<ExtApiAuthorizationRequestMessage(");
        if (authTicket != null) {
            sb.append("authTicket");
            sb.append("=");
            sb.append(objectToString(authTicket));
        }
        // A comma is written before every field except authTicket, whether or not the earlier
        // fields were present. So with authTicket null the list opens as "(,authSessionId=".
        if (authSessionId != null) {
            sb.append(",");
            sb.append("authSessionId");
            sb.append("=");
            sb.append(objectToString(authSessionId));
        }
        if (userName != null) {
            sb.append(",");
            sb.append("userName");
            sb.append("=");
            sb.append(objectToString(userName));
        }
        if (secondaryConnectionMessagesTTL != null) {
            sb.append(",");
            sb.append("secondaryConnectionMessagesTTL");
            sb.append("=");
            sb.append(objectToString(secondaryConnectionMessagesTTL));
        }
        if (clientOsName != null) {
            sb.append(",");
            sb.append("clientOsName");
            sb.append("=");
            sb.append(objectToString(clientOsName));
        }
        // The inherited values are read through getters, in the same order toString(int) uses.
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
        // The original cap is kept aside because the working budget below is decremented as text
        // is added, while the final cut is based on the requested size.
        int originalLength = length;
        // With a cap of 3 or less nothing but the "..." marker would fit, and a cap below 3 would
        // make the later setLength negative and throw.
        if (length <= 3)
            return "";
        // The working budget starts one above the cap.
        length += 1;
        StringBuilder sb = new StringBuilder();
        String str = "<ExtApiAuthorizationRequestMessage(";
        sb.append(str);
        // The prefix is 35 characters. For example, a cap of 40 becomes 41 and then leaves 6
        // before any field is written.
        length -= str.length();
        if (authTicket != null) {
            sb.append("authTicket");
            sb.append("=");
            // 11 is "authTicket" (10 characters) plus "=". Each later block subtracts 1 for its
            // comma and then the name length plus 1.
            length -= 11;
            // The remaining budget is handed to objectToString for this value; by this point it
            // can already be negative, as in the cap-40 example where 6 - 11 leaves -5.
            str = objectToString(authTicket, length);
            sb.append(str);
            length -= str.length();
        }
        if (authSessionId != null) {
            sb.append(",");
            length -= 1;
            sb.append("authSessionId");
            sb.append("=");
            length -= 14;
            str = objectToString(authSessionId, length);
            sb.append(str);
            length -= str.length();
        }
        if (userName != null) {
            sb.append(",");
            length -= 1;
            sb.append("userName");
            sb.append("=");
            length -= 9;
            str = objectToString(userName, length);
            sb.append(str);
            length -= str.length();
        }
        if (secondaryConnectionMessagesTTL != null) {
            sb.append(",");
            length -= 1;
            sb.append("secondaryConnectionMessagesTTL");
            sb.append("=");
            // 31 is the 30-character name "secondaryConnectionMessagesTTL" plus "=".
            length -= 31;
            str = objectToString(secondaryConnectionMessagesTTL, length);
            sb.append(str);
            length -= str.length();
        }
        if (clientOsName != null) {
            sb.append(",");
            length -= 1;
            sb.append("clientOsName");
            sb.append("=");
            length -= 13;
            str = objectToString(clientOsName, length);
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
        // The real length of the built text, not the budget, decides the cut. For example, with a
        // cap of 40 and 60 characters built, the first 37 are kept and "..." is added, giving
        // exactly 40.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
