/*
 * Holds the fields of an authentication request as a mutable message object that extends
 * ProtocolMessage and carries its inherited identifiers. Values are filled through setters or
 * copied from another instance. They are read back through getters, compared by value, hashed, and
 * rendered as text. Both the full and the length-bounded string include the inherited
 * ProtocolMessage fields through their getters, after this class's own fields. The length-bounded
 * variant keeps a running character budget while it appends, then cuts the result to the requested
 * size.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerTransportAuthRequestMessage;

/**
 * The annotation binds this message type to DirectInvocationHandlerTransportAuthRequestMessage by
 * class literal, so that handler class must exist under this exact name for the file to compile.
 */
@DirectHandler(DirectInvocationHandlerTransportAuthRequestMessage.class)
public class TransportAuthRequestMessage extends ProtocolMessage {

    /**
     * Fixed serialization version; changing it makes instances written with the old value fail to
     * deserialize with Java serialization.
     */
    private static final long serialVersionUID = 111000000847536143L;

    /**
     * Boxed so it has three states; null is left out of toString, hashes as 0 and equals only
     * another null.
     */
    private Boolean secondaryConnectionEnabled;
    /**
     * Nullable like the other boxed and String fields; null leaves it out of both string forms.
     */
    private Long droppableMessageTTL;
    private String username;
    private String ticket;
    private String sessionId;
    private String useragent;
    private String sessionName;
    /**
     * Primitive, so it defaults to false, can never be null, and is always written by both
     * toString variants.
     */
    private boolean udpSupportedByClient;

    /**
     * Leaves every reference field null and udpSupportedByClient false until setters are called.
     */
    public TransportAuthRequestMessage() {
    }

    /**
     * Copies the inherited state through super(object), then assigns each field directly; the copy
     * shares the same String, Boolean and Long instances, which are immutable. A null argument
     * throws NullPointerException, at the latest on the first field read.
     */
    public TransportAuthRequestMessage(TransportAuthRequestMessage object) {
        super(object);
        secondaryConnectionEnabled = object.secondaryConnectionEnabled;
        droppableMessageTTL = object.droppableMessageTTL;
        username = object.username;
        ticket = object.ticket;
        sessionId = object.sessionId;
        useragent = object.useragent;
        sessionName = object.sessionName;
        udpSupportedByClient = object.udpSupportedByClient;
    }

    public Boolean getSecondaryConnectionEnabled() {
        return secondaryConnectionEnabled;
    }

    public void setSecondaryConnectionEnabled(Boolean secondaryConnectionEnabled) {
        this.secondaryConnectionEnabled = secondaryConnectionEnabled;
    }

    public Long getDroppableMessageTTL() {
        return droppableMessageTTL;
    }

    public void setDroppableMessageTTL(Long droppableMessageTTL) {
        this.droppableMessageTTL = droppableMessageTTL;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public boolean isUdpSupportedByClient() {
        return udpSupportedByClient;
    }

    public void setUdpSupportedByClient(boolean udpSupportedByClient) {
        this.udpSupportedByClient = udpSupportedByClient;
    }

    /**
     * Value equality over super.equals plus all eight fields of this class. The instanceof check
     * also returns false for a null argument.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransportAuthRequestMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TransportAuthRequestMessage that = ((TransportAuthRequestMessage) o);
        // Null-safe pattern used for each reference field: if this side is non-null, its equals
        // decides; otherwise the fields match only when the other side is null too.
        if ((secondaryConnectionEnabled!= null)?(!secondaryConnectionEnabled.equals(that.secondaryConnectionEnabled)):(that.secondaryConnectionEnabled!= null)) {
            return false;
        }
        if ((droppableMessageTTL!= null)?(!droppableMessageTTL.equals(that.droppableMessageTTL)):(that.droppableMessageTTL!= null)) {
            return false;
        }
        if ((username!= null)?(!username.equals(that.username)):(that.username!= null)) {
            return false;
        }
        if ((ticket!= null)?(!ticket.equals(that.ticket)):(that.ticket!= null)) {
            return false;
        }
        if ((sessionId!= null)?(!sessionId.equals(that.sessionId)):(that.sessionId!= null)) {
            return false;
        }
        if ((useragent!= null)?(!useragent.equals(that.useragent)):(that.useragent!= null)) {
            return false;
        }
        if ((sessionName!= null)?(!sessionName.equals(that.sessionName)):(that.sessionName!= null)) {
            return false;
        }
        // The primitive flag is compared directly because it has no null case.
        if (udpSupportedByClient != that.udpSupportedByClient) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fields that equals compares into 31*result + fieldHash, starting from the
     * superclass hash, so equal messages always get equal hashes.
     */
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // A null field adds 0. Boolean.TRUE adds its standard hash 1231, so with a super hash of 0
        // this step gives 31*0+1231 = 1231.
        result = ((prime*result)+((secondaryConnectionEnabled!= null)?secondaryConnectionEnabled.hashCode(): 0));
        result = ((prime*result)+((droppableMessageTTL!= null)?droppableMessageTTL.hashCode(): 0));
        result = ((prime*result)+((username!= null)?username.hashCode(): 0));
        result = ((prime*result)+((ticket!= null)?ticket.hashCode(): 0));
        result = ((prime*result)+((sessionId!= null)?sessionId.hashCode(): 0));
        result = ((prime*result)+((useragent!= null)?useragent.hashCode(): 0));
        result = ((prime*result)+((sessionName!= null)?sessionName.hashCode(): 0));
        // The primitive contributes 1 or 0 here, not the Boolean.hashCode values 1231 and 1237.
        result = ((prime*result)+(udpSupportedByClient? 1 : 0));
        return result;
    }

    /**
     * Builds "<TransportAuthRequestMessage(name=value,...)>", listing only non-null fields plus
     * the always-present UDP flag. Each value is formatted through the inherited objectToString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<TransportAuthRequestMessage(");
        if (secondaryConnectionEnabled!= null) {
            sb.append("secondaryConnectionEnabled");
            sb.append("=");
            sb.append(objectToString(secondaryConnectionEnabled));
        }
        if (droppableMessageTTL!= null) {
            sb.append(",");
            sb.append("droppableMessageTTL");
            sb.append("=");
            sb.append(objectToString(droppableMessageTTL));
        }
        if (username!= null) {
            sb.append(",");
            sb.append("username");
            sb.append("=");
            sb.append(objectToString(username));
        }
        if (ticket!= null) {
            sb.append(",");
            sb.append("ticket");
            sb.append("=");
            sb.append(objectToString(ticket));
        }
        if (sessionId!= null) {
            sb.append(",");
            sb.append("sessionId");
            sb.append("=");
            sb.append(objectToString(sessionId));
        }
        if (useragent!= null) {
            sb.append(",");
            sb.append("useragent");
            sb.append("=");
            sb.append(objectToString(useragent));
        }
        if (sessionName!= null) {
            sb.append(",");
            sb.append("sessionName");
            sb.append("=");
            sb.append(objectToString(sessionName));
        }
        // Written unconditionally because the primitive cannot be null.
        sb.append(",");
        sb.append("udpSupportedByClient");
        sb.append("=");
        sb.append(objectToString(udpSupportedByClient));
        // Inherited fields are read through getters and appended after this class's own fields, in
        // a fixed order.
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
     * Produces the same layout as toString() but aims at a total of at most length characters. The
     * variable length serves as the remaining budget: each field subtracts its name, the '=' and
     * its separator, then passes what is left to objectToString(value, length) and subtracts the
     * length of the returned text.
     */
    public String toString(int length) {
        final int originalLength = length;
        // At 3 or less there would be no room beyond the "..." marker, and below 3 the later
        // setLength(originalLength - 3) would receive a negative value and throw, so an empty
        // string is returned instead.
        if (length<= 3) {
            return "";
        }
        // The running budget starts one above the requested length; the final size check uses
        // originalLength, not this counter.
        length+= 1;
        StringBuilder sb = new StringBuilder();
        String str = "<TransportAuthRequestMessage(";
        sb.append(str);
        length-= str.length();
        if (secondaryConnectionEnabled!= null) {
            sb.append("secondaryConnectionEnabled");
            sb.append("=");
            // 27 is "secondaryConnectionEnabled" (26 characters) plus "=". The other constants
            // below follow the same rule, e.g. 20 for "droppableMessageTTL=", with one more
            // subtracted for the comma.
            length-= 27;
            str = objectToString(secondaryConnectionEnabled, length);
            sb.append(str);
            length-= str.length();
        }
        if (droppableMessageTTL!= null) {
            sb.append(",");
            length-= 1;
            sb.append("droppableMessageTTL");
            sb.append("=");
            length-= 20;
            str = objectToString(droppableMessageTTL, length);
            sb.append(str);
            length-= str.length();
        }
        if (username!= null) {
            sb.append(",");
            length-= 1;
            sb.append("username");
            sb.append("=");
            length-= 9;
            str = objectToString(username, length);
            sb.append(str);
            length-= str.length();
        }
        if (ticket!= null) {
            sb.append(",");
            length-= 1;
            sb.append("ticket");
            sb.append("=");
            length-= 7;
            str = objectToString(ticket, length);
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
        if (useragent!= null) {
            sb.append(",");
            length-= 1;
            sb.append("useragent");
            sb.append("=");
            length-= 10;
            str = objectToString(useragent, length);
            sb.append(str);
            length-= str.length();
        }
        if (sessionName!= null) {
            sb.append(",");
            length-= 1;
            sb.append("sessionName");
            sb.append("=");
            length-= 12;
            str = objectToString(sessionName, length);
            sb.append(str);
            length-= str.length();
        }
        sb.append(",");
        length-= 1;
        sb.append("udpSupportedByClient");
        sb.append("=");
        length-= 21;
        // 21 is "udpSupportedByClient=" (20 plus 1). This field is always appended, so it always
        // consumes budget.
        str = objectToString(udpSupportedByClient, length);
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
        // Hard limit on the final text. For example, if the builder ends with 60 characters and
        // originalLength is 40, it is cut to 37 characters and "..." is appended, giving exactly
        // 40.
        if (sb.length()>originalLength) {
            sb.setLength((originalLength- 3));
            sb.append("...");
        }
        return sb.toString();
    }

}
