/*
 * Carries seven optional values, a Boolean flag, a Long and five strings (username, ticket,
 * sessionId, useragent, sessionName), on top of the inherited ProtocolMessage state. Every local
 * field is a nullable reference that starts as null. The copy constructor, equals and hashCode go
 * through super first and then handle the seven fields one by one in their declared order;
 * equality and hashing treat null as a value of its own. Both toString forms write only the
 * non-null local fields, then the inherited ones; the bounded form charges each appended piece
 * against a character budget and trims the result to the requested length.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerTransportAuthRequestMessage;

/**
 * The annotation names DirectInvocationHandlerTransportAuthRequestMessage as the handler class for
 * this message type.
 */
@DirectHandler(value = DirectInvocationHandlerTransportAuthRequestMessage.class)
public class TransportAuthRequestMessage extends ProtocolMessage {
    private static final long serialVersionUID = 111000000847536143L;

    /**
     * All seven fields are Boolean, Long or String, so unset means null, and null fields are left
     * out of both toString forms.
     */
    private Boolean secondaryConnectionEnabled;
    private Long droppableMessageTTL;
    private String username;
    private String ticket;
    private String sessionId;
    private String useragent;
    private String sessionName;

    public TransportAuthRequestMessage() {

    }

    /**
     * Base fields are copied by the super constructor and the seven local fields by reference;
     * Boolean, Long and String are immutable, so neither message can change the other's values
     * through these shared references.
     */
    public TransportAuthRequestMessage(TransportAuthRequestMessage object) {
        super(object);
        this.secondaryConnectionEnabled = object.secondaryConnectionEnabled;
        this.droppableMessageTTL = object.droppableMessageTTL;
        this.username = object.username;
        this.ticket = object.ticket;
        this.sessionId = object.sessionId;
        this.useragent = object.useragent;
        this.sessionName = object.sessionName;
    }

    public Boolean getSecondaryConnectionEnabled() {
        return this.secondaryConnectionEnabled;
    }

    public void setSecondaryConnectionEnabled(Boolean secondaryConnectionEnabled) {
        this.secondaryConnectionEnabled = secondaryConnectionEnabled;
    }

    public Long getDroppableMessageTTL() {
        return this.droppableMessageTTL;
    }

    public void setDroppableMessageTTL(Long droppableMessageTTL) {
        this.droppableMessageTTL = droppableMessageTTL;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTicket() {
        return this.ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUseragent() {
        return this.useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public String getSessionName() {
        return this.sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransportAuthRequestMessage)) return false;
        // The ProtocolMessage fields must match first; only then are the seven local fields
        // compared, in declaration order.
        if (!super.equals(o)) return false;

        TransportAuthRequestMessage that = (TransportAuthRequestMessage) o;

        // Each local field uses the same null-aware test: null equals only null, otherwise the
        // field's own equals decides, so the strings compare by content, not identity.
        if ((secondaryConnectionEnabled != null) ? !secondaryConnectionEnabled.equals(that.secondaryConnectionEnabled) : that.secondaryConnectionEnabled != null) return false;
        if ((droppableMessageTTL != null) ? !droppableMessageTTL.equals(that.droppableMessageTTL) : that.droppableMessageTTL != null) return false;
        if ((username != null) ? !username.equals(that.username) : that.username != null) return false;
        if ((ticket != null) ? !ticket.equals(that.ticket) : that.ticket != null) return false;
        if ((sessionId != null) ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;
        if ((useragent != null) ? !useragent.equals(that.useragent) : that.useragent != null) return false;
        if ((sessionName != null) ? !sessionName.equals(that.sessionName) : that.sessionName != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        // Starts from the base hash and mixes in the seven fields in the same order as equals,
        // multiplying by 31 each time and adding 0 for null; reordering these lines changes every
        // hash value.
        int result = super.hashCode();
        result = prime * result + (secondaryConnectionEnabled != null ? secondaryConnectionEnabled.hashCode() : 0);
        result = prime * result + (droppableMessageTTL != null ? droppableMessageTTL.hashCode() : 0);
        result = prime * result + (username != null ? username.hashCode() : 0);
        result = prime * result + (ticket != null ? ticket.hashCode() : 0);
        result = prime * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = prime * result + (useragent != null ? useragent.hashCode() : 0);
        result = prime * result + (sessionName != null ? sessionName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
    	StringBuilder sb = new StringBuilder();
        sb.append("<TransportAuthRequestMessage(");

        // secondaryConnectionEnabled is written without a comma as the first slot in the list;
        // every later field block carries its own leading comma.
        if (secondaryConnectionEnabled != null) {
            sb.append("secondaryConnectionEnabled");
            sb.append("=");
            sb.append(objectToString(secondaryConnectionEnabled));
	    }
        // Each later optional field has the same shape: skipped entirely when null, otherwise
        // written as ",name=value".
        if (droppableMessageTTL != null) {
            sb.append(",");
            sb.append("droppableMessageTTL");
            sb.append("=");
            sb.append(objectToString(droppableMessageTTL));
	    }
        if (username != null) {
            sb.append(",");
            sb.append("username");
            sb.append("=");
            sb.append(objectToString(username));
	    }
        if (ticket != null) {
            sb.append(",");
            sb.append("ticket");
            sb.append("=");
            sb.append(objectToString(ticket));
	    }
        if (sessionId != null) {
            sb.append(",");
            sb.append("sessionId");
            sb.append("=");
            sb.append(objectToString(sessionId));
	    }
        if (useragent != null) {
            sb.append(",");
            sb.append("useragent");
            sb.append("=");
            sb.append(objectToString(useragent));
	    }
        if (sessionName != null) {
            sb.append(",");
            sb.append("sessionName");
            sb.append("=");
            sb.append(objectToString(sessionName));
	    }
        // The inherited fields follow the local ones in a fixed order, each skipped when null.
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
        // counter is appended whatever its value, just before the ")>" terminator.
        sb.append(",");
        sb.append("counter");
        sb.append("=");
        sb.append(objectToString(getCounter()));
        sb.append(")>");

    	return sb.toString();
    }

    @Override
    public String toString(int length) {
        // length shrinks below as a running budget, so the requested limit is kept here for the
        // final cap.
        int originalLength = length;
        // Limits of 3 or less return an empty string, which keeps the later
        // setLength(originalLength - 3) at one or more characters.
        if (length <= 3) {
            return "";
        }

        // The working budget starts one above the requested length; the final cap below uses
        // originalLength, not this value.
        length++;
    	StringBuilder sb = new StringBuilder();
        String str;

        sb.append("<TransportAuthRequestMessage(");
        // The 29-character prefix is charged first, then each step subtracts exactly the
        // characters it appends.
        length -= "<TransportAuthRequestMessage(".length();
        
        if (secondaryConnectionEnabled != null) {
            sb.append("secondaryConnectionEnabled");
            sb.append("=");
            // 27 covers "secondaryConnectionEnabled=" with no comma, matching the text appended
            // just above.
            length -= 27;
            // objectToString receives the budget still left after everything appended so far,
            // which may already be zero or negative.
            str = objectToString(secondaryConnectionEnabled, length);
            sb.append(str);
            length -= str.length();
	    }
        if (droppableMessageTTL != null) {
            sb.append(",");
            length -= 1;
            sb.append("droppableMessageTTL");
            sb.append("=");
            // 20 is the length of "droppableMessageTTL" plus one for "="; every name constant here
            // follows that rule, so renaming a field means changing its constant too.
            length -= 20;
            str = objectToString(droppableMessageTTL, length);
            sb.append(str);
            length -= str.length();
	    }
        if (username != null) {
            sb.append(",");
            length -= 1;
            sb.append("username");
            sb.append("=");
            // 9 covers "username=" and the 1 above covers its comma; the rendered value's own
            // length is charged right after it is appended.
            length -= 9;
            str = objectToString(username, length);
            sb.append(str);
            length -= str.length();
	    }
        if (ticket != null) {
            sb.append(",");
            length -= 1;
            sb.append("ticket");
            sb.append("=");
            length -= 7;
            str = objectToString(ticket, length);
            sb.append(str);
            length -= str.length();
	    }
        if (sessionId != null) {
            sb.append(",");
            length -= 1;
            sb.append("sessionId");
            sb.append("=");
            // "sessionId=" and "useragent=" both cost 10, and "sessionName=" further down costs
            // 12.
            length -= 10;
            str = objectToString(sessionId, length);
            sb.append(str);
            length -= str.length();
	    }
        if (useragent != null) {
            sb.append(",");
            length -= 1;
            sb.append("useragent");
            sb.append("=");
            length -= 10;
            str = objectToString(useragent, length);
            sb.append(str);
            length -= str.length();
	    }
        if (sessionName != null) {
            sb.append(",");
            length -= 1;
            sb.append("sessionName");
            sb.append("=");
            length -= 12;
            str = objectToString(sessionName, length);
            sb.append(str);
            length -= str.length();
	    }
        // Inherited fields follow under the same accounting: 1 per comma, the name length plus one
        // for "=", then the rendered length.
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
        sb.append(",");
        length -= 1;
        sb.append("counter");
        sb.append("=");
        length -= 8;
        // counter is always charged and appended, whatever budget remains.
        str = objectToString(getCounter(), length);
        sb.append(str);
        length -= str.length();
        sb.append(")>");
        length -= 2;

        // Final hard cap: with a requested length of 50 and a 120-character build, the builder is
        // cut to 47 characters and "..." is added, giving exactly 50; shorter results are returned
        // whole.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
    	return sb.toString();
    }
}
