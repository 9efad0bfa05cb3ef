/*
 * Carries a login mode, user name, ticket and session id as nullable fields on top of
 * ProtocolMessage, with a copy constructor, value equality and two text forms. equals and hashCode
 * both start from the superclass result, then take the four own fields in the same order, so equal
 * messages hash the same. toString writes the non-null fields. toString(int) writes them against a
 * character budget and shortens the output to the requested width, ending it with "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerLoginRequestMessage;

/**
 * Login request: the login mode, the user's name and ticket, and the session being logged into.
 */
@DirectHandler(DirectInvocationHandlerLoginRequestMessage.class)
public class LoginRequestMessage extends ProtocolMessage {

    private static final long serialVersionUID = 110999998001237834L;

    private Integer mode;
    private String username;
    private String ticket;
    private String sessionId;

    public LoginRequestMessage() {
    }

    /**
     * Copies the inherited fields via super, then the four own fields by reference. Integer and
     * String values cannot change, so for these fields the copy stays independent of the source.
     */
    public LoginRequestMessage(LoginRequestMessage object) {
        super(object);
        this.mode = object.mode;
        this.username = object.username;
        this.ticket = object.ticket;
        this.sessionId = object.sessionId;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginRequestMessage)) return false;
        // The superclass comparison runs before any own field, so differing inherited fields end
        // the check early.
        if (!super.equals(o)) return false;

        LoginRequestMessage that = (LoginRequestMessage) o;

        // A field counts as equal when both sides are null or both values are equal. The first
        // differing field ends the check.
        if (mode != null ? !mode.equals(that.mode) : that.mode != null) return false;
        if (username != null ? !username.equals(that.username) : that.username != null) return false;
        if (ticket != null ? !ticket.equals(that.ticket) : that.ticket != null) return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each field is folded in as 31 * result + its hash, with null giving 0, in the same order
        // that equals compares them.
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (ticket != null ? ticket.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<LoginRequestMessage(");
        // mode is the only field written without a leading comma. If it is null but username is
        // set, the list begins with ",username=".
        if (mode != null) {
            sb.append("mode").append("=").append(objectToString(mode));
        }
        if (username != null) {
            sb.append(",").append("username").append("=").append(objectToString(username));
        }
        if (ticket != null) {
            sb.append(",").append("ticket").append("=").append(objectToString(ticket));
        }
        if (sessionId != null) {
            sb.append(",").append("sessionId").append("=").append(objectToString(sessionId));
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
        int originalLength = length;
        // At a width of 3 or below nothing fits beside "...", so the empty string is returned.
        if (length <= 3) {
            return "";
        }
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<LoginRequestMessage(";
        sb.append(str);
        // length now tracks what is left for the next value. The header is subtracted here; then,
        // for each non-null field, its comma, its label and the text objectToString returned. What
        // remains is the limit handed to the next call.
        length -= str.length();
        if (mode != null) {
            sb.append("mode").append("=");
            // 5 is the length of "mode="; each later constant is likewise its label's length plus
            // one for "=", such as 9 for "username=".
            length -= 5;
            str = objectToString(mode, length);
            sb.append(str);
            length -= str.length();
        }
        if (username != null) {
            sb.append(",");
            length--;
            sb.append("username").append("=");
            length -= 9;
            // Once earlier fields have used up the budget, the limit handed on here can be zero or
            // negative. The final width check below still bounds the result.
            str = objectToString(username, length);
            sb.append(str);
            length -= str.length();
        }
        if (ticket != null) {
            sb.append(",");
            length--;
            sb.append("ticket").append("=");
            length -= 7;
            str = objectToString(ticket, length);
            sb.append(str);
            length -= str.length();
        }
        if (sessionId != null) {
            sb.append(",");
            length--;
            sb.append("sessionId").append("=");
            length -= 10;
            str = objectToString(sessionId, length);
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
        // Worked case: width 30 with mode and username set. The header "<LoginRequestMessage(" is
        // 21 characters, "mode=" is 5, ",username=" is 10 and ")>" is 2, so the text is already 38
        // before any value. It is cut to 27 characters and "..." is appended, giving 30 in all.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
