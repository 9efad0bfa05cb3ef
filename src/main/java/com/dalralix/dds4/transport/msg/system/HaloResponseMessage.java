/*
 * Carries a challenge string, a session id and a UDP-support flag on top of the state inherited
 * from ProtocolMessage. The copy constructor, equals and hashCode run the ProtocolMessage version
 * first and then cover the three local fields. toString prints the local fields and then the
 * inherited getters as name=value, omitting null values. toString(int) builds the same text
 * against a character budget and trims it to the requested size.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerHaloResponseMessage;

/**
 * Ties this message type to the handler class named here; renaming or moving either class requires
 * updating this reference.
 */
@DirectHandler(DirectInvocationHandlerHaloResponseMessage.class)
public class HaloResponseMessage extends ProtocolMessage {
    /**
     * Fixed stream version id for Java serialization; changing it makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 111000001480995184L;
    private String challenge;
    private String sessionId;
    /**
     * A primitive flag that starts false and has no unset state: it is always compared, always
     * hashed as 1 or 0 and always printed.
     */
    private boolean udpSupportedByServer;

    public HaloResponseMessage() {
        super();
    }

    /**
     * Strings are immutable, so sharing challenge and sessionId does not let the copy and the
     * source affect each other; inherited state is copied by ProtocolMessage first.
     */
    public HaloResponseMessage(HaloResponseMessage object) {
        super(object);
        this.challenge = object.challenge;
        this.sessionId = object.sessionId;
        this.udpSupportedByServer = object.udpSupportedByServer;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HaloResponseMessage)) return false;
        if (!super.equals(o)) {
            return false;
        }

        HaloResponseMessage that = (HaloResponseMessage) o;

        // Null-safe comparison: a null challenge or session id matches only another null, and
        // non-null strings are compared by content.
        if (challenge != null ? !challenge.equals(that.challenge) : that.challenge != null) return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;
        if (udpSupportedByServer != that.udpSupportedByServer) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        // Each field applies result = 31 * result + fieldHash, with null as 0 and the flag as 1 or
        // 0. With both strings null and the flag false, the result is 29791 times the inherited
        // hash, wrapping on int overflow.
        result = prime * result + (challenge != null ? challenge.hashCode() : 0);
        result = prime * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = prime * result + (udpSupportedByServer ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<HaloResponseMessage(");
        if (challenge != null) {
            sb.append("challenge");
            sb.append("=");
            sb.append(objectToString(challenge));
        }
        if (sessionId != null) {
            sb.append(",");
            sb.append("sessionId");
            sb.append("=");
            sb.append(objectToString(sessionId));
        }
        // The flag is written unconditionally with a leading comma, because a primitive cannot be
        // null.
        sb.append(",");
        sb.append("udpSupportedByServer");
        sb.append("=");
        sb.append(objectToString(udpSupportedByServer));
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

    @Override
    public String toString(int length) {
        final int originalLength = length;
        if (length <= 3) {
            return "";
        }
        // The budget is raised by one before any deduction, so objectToString receives one more
        // than the characters actually left.
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<HaloResponseMessage(";
        sb.append(str);
        // The prefix "<HaloResponseMessage(" is 21 characters, so a request for 40 leaves 41 - 21
        // = 20 before challenge.
        length -= str.length();
        if (challenge != null) {
            sb.append("challenge");
            sb.append("=");
            // 10 covers "challenge=", a nine-character name plus "="; sessionId below also costs
            // 10 after its comma.
            length -= 10;
            str = objectToString(challenge, length);
            sb.append(str);
            length -= str.length();
        }
        if (sessionId != null) {
            sb.append(",");
            length--;
            sb.append("sessionId");
            sb.append("=");
            length -= 10;
            str = objectToString(sessionId, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length--;
        sb.append("udpSupportedByServer");
        sb.append("=");
        // The comma and the 21 characters of "udpSupportedByServer=" are always deducted, because
        // the flag is always printed.
        length -= 21;
        str = objectToString(udpSupportedByServer, length);
        sb.append(str);
        length -= str.length();
        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId");
            sb.append("=");
            // The inherited fields cost their printed name plus "=": synchRequestId 15, userId 7,
            // requestId 10, accountLoginId 15, sourceNode 11, sourceServiceType 18, timestamp 10.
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
        // The check uses the real text length, not the running budget. Over-long text keeps
        // originalLength - 3 characters and gains "...": a request for 15 gives "<HaloRespons...".
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
