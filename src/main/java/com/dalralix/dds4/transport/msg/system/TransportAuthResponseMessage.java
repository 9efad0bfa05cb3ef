/*
 * Holds an authentication reply: an authorized flag, an optional reason and session id, and a
 * server UDP flag, on top of the inherited ProtocolMessage fields. It can be built from the flag
 * alone, from the flag plus a reason, empty, or as a copy of another instance. Equality, hashing
 * and both string renderings cover this class's fields first, then the inherited ones. The bounded
 * toString(int) keeps a character budget and truncates the result with "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerTransportAuthResponseMessage;

/**
 * The class literal binds DirectInvocationHandlerTransportAuthResponseMessage as this type's
 * handler; that class must exist under this name for compilation.
 */
@DirectHandler(DirectInvocationHandlerTransportAuthResponseMessage.class)
public class TransportAuthResponseMessage extends ProtocolMessage {

    /**
     * Serialization version constant; altering it breaks deserialization of instances written
     * earlier with Java serialization.
     */
    private static final long serialVersionUID = 110999999924220367L;

    /**
     * Primitive, so an instance built with the no-arg constructor reports false until
     * setAuthorized is called.
     */
    private boolean authorized;
    private String reason;
    private String sessionId;
    private boolean udpSupportedByServer;

    /**
     * Convenience constructor that sets only the flag, leaving reason and sessionId null.
     */
    public TransportAuthResponseMessage(boolean authorized) {
        setAuthorized(authorized);
    }

    /**
     * Sets the flag and the reason together; a null reason is stored as given and later omitted
     * from toString.
     */
    public TransportAuthResponseMessage(boolean authorized, String reason) {
        setAuthorized(authorized);
        setReason(reason);
    }

    public TransportAuthResponseMessage() {
    }

    /**
     * Copies the inherited state through super(object), then copies the four fields by assignment;
     * the Strings are shared, which is harmless since they are immutable.
     */
    public TransportAuthResponseMessage(TransportAuthResponseMessage object) {
        super(object);
        authorized = object.authorized;
        reason = object.reason;
        sessionId = object.sessionId;
        udpSupportedByServer = object.udpSupportedByServer;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isUdpSupportedByServer() {
        return udpSupportedByServer;
    }

    public void setUdpSupportedByServer(boolean udpSupportedByServer) {
        this.udpSupportedByServer = udpSupportedByServer;
    }

    /**
     * Value equality: identity first, then type and inherited fields, then each field of this
     * class. Null strings match only null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransportAuthResponseMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TransportAuthResponseMessage that = ((TransportAuthResponseMessage) o);
        if (authorized!= that.authorized) {
            return false;
        }
        // Null-safe comparison: a non-null reason decides with equals, and a null reason requires
        // the other side's reason to be null as well.
        if ((reason!= null)?(!reason.equals(that.reason)):(that.reason!= null)) {
            return false;
        }
        if ((sessionId!= null)?(!sessionId.equals(that.sessionId)):(that.sessionId!= null)) {
            return false;
        }
        if (udpSupportedByServer != that.udpSupportedByServer) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, folded as 31*result + fieldHash from the superclass hash.
     * For example, with a super hash of 0 and authorized true, the first step gives 31*0+1 = 1.
     */
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = ((prime*result)+(authorized? 1 : 0));
        result = ((prime*result)+((reason!= null)?reason.hashCode(): 0));
        result = ((prime*result)+((sessionId!= null)?sessionId.hashCode(): 0));
        result = ((prime*result)+(udpSupportedByServer? 1 : 0));
        return result;
    }

    /**
     * Always starts with authorized, since a primitive has no null case, so no leading comma is
     * needed. Optional fields follow only when non-null, each prefixed with a comma.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<TransportAuthResponseMessage(");
        sb.append("authorized");
        sb.append("=");
        sb.append(objectToString(authorized));
        if (reason!= null) {
            sb.append(",");
            sb.append("reason");
            sb.append("=");
            sb.append(objectToString(reason));
        }
        if (sessionId!= null) {
            sb.append(",");
            sb.append("sessionId");
            sb.append("=");
            sb.append(objectToString(sessionId));
        }
        // The UDP flag is primitive and therefore always printed.
        sb.append(",");
        sb.append("udpSupportedByServer");
        sb.append("=");
        sb.append(objectToString(udpSupportedByServer));
        if (getSynchRequestId()!= null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if (getUserId()!= null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if (getRequestId()!= null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if (getAccountLoginId()!= null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode()!= null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType()!= null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp()!= null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    /**
     * Same layout as toString(), bounded to length characters. The remaining budget shrinks by
     * each name, '=', comma and the returned value text, and what is left is passed to
     * objectToString(value, length).
     */
    public String toString(int length) {
        final int originalLength = length;
        // A limit of 3 or less returns an empty string; otherwise setLength(originalLength - 3)
        // further down could be handed a negative value and throw.
        if (length<= 3) {
            return "";
        }
        length+= 1;
        StringBuilder sb = new StringBuilder();
        String str = "<TransportAuthResponseMessage(";
        sb.append(str);
        length-= str.length();
        sb.append("authorized");
        sb.append("=");
        // 11 covers "authorized" (10 characters) plus "="; no comma is counted because this is the
        // first field.
        length-= 11;
        str = objectToString(authorized, length);
        sb.append(str);
        length-= str.length();
        if (reason!= null) {
            sb.append(",");
            length-= 1;
            sb.append("reason");
            sb.append("=");
            length-= 7;
            str = objectToString(reason, length);
            sb.append(str);
            length-= str.length();
        }
        if (sessionId!= null) {
            sb.append(",");
            length-= 1;
            sb.append("sessionId");
            sb.append("=");
            length-= 10;
            str = objectToString(sessionId, length);
            sb.append(str);
            length-= str.length();
        }
        sb.append(",");
        length-= 1;
        sb.append("udpSupportedByServer");
        sb.append("=");
        // 21 is "udpSupportedByServer=" (20 plus 1), always charged because the field is always
        // written.
        length-= 21;
        str = objectToString(udpSupportedByServer, length);
        sb.append(str);
        length-= str.length();
        if (getSynchRequestId()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length-= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length-= str.length();
        }
        if (getUserId()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("userId");
            sb.append("=");
            length-= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length-= str.length();
        }
        if (getRequestId()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("requestId");
            sb.append("=");
            length-= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length-= str.length();
        }
        if (getAccountLoginId()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("accountLoginId");
            sb.append("=");
            length-= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length-= str.length();
        }
        if (getSourceNode()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("sourceNode");
            sb.append("=");
            length-= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length-= str.length();
        }
        if (getSourceServiceType()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("sourceServiceType");
            sb.append("=");
            length-= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length-= str.length();
        }
        if (getTimestamp()!= null) {
            sb.append(",");
            length-= 1;
            sb.append("timestamp");
            sb.append("=");
            length-= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length-= str.length();
        }
        sb.append(")>");
        length-= 2;
        // Cuts the result to exactly originalLength. For example, a 75-character builder with a
        // limit of 50 is cut to 47 characters and gets "..." appended.
        if (sb.length()>originalLength) {
            sb.setLength((originalLength- 3));
            sb.append("...");
        }
        return sb.toString();
    }

}
