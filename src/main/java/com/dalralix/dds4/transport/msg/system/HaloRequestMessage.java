/*
 * Carries six settings on top of the state inherited from ProtocolMessage: a user agent string, a
 * pingable flag that starts true, an optional secondaryConnectionDisabled flag, an optional TTL
 * value, a session name and a UDP-support flag. The copy constructor, equals and hashCode process
 * the inherited state first and then every local field in declaration order. toString prints the
 * local fields as name=value, then the inherited getters. Nullable fields are dropped when null,
 * but the two primitive flags are always printed. toString(int) builds the same text against a
 * character budget and cuts it to size with "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerHaloRequestMessage;

/**
 * Ties this message type to the handler class named here; renaming or moving either class requires
 * updating this reference.
 */
@DirectHandler(DirectInvocationHandlerHaloRequestMessage.class)
public class HaloRequestMessage extends ProtocolMessage {
    /**
     * Fixed stream version id for Java serialization; changing it makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 111000001451944014L;
    private String useragent;
    /**
     * Starts as true, whereas udpSupportedByClient starts as false by the Java default. A freshly
     * built message therefore reports itself pingable until the setter changes it.
     */
    private boolean pingable = true;
    /**
     * Boxed, so it has three states. In equals, null is not equal to FALSE. In hashCode, null adds
     * 0 while Boolean.FALSE adds 1237. In toString, a null value is omitted.
     */
    private Boolean secondaryConnectionDisabled;
    /**
     * Nullable: when unset, this field hashes as 0, matches only another null in equals and is
     * omitted from both toString forms.
     */
    private Long secondaryConnectionMessagesTTL;
    private String sessionName;
    private boolean udpSupportedByClient;

    public HaloRequestMessage() {
        super();
    }

    /**
     * Every copied field is a primitive or an immutable String, Boolean or Long. The copy
     * therefore shares nothing mutable with the source at this level; inherited state is whatever
     * the ProtocolMessage copy constructor produces.
     */
    public HaloRequestMessage(HaloRequestMessage object) {
        super(object);
        this.useragent = object.useragent;
        this.pingable = object.pingable;
        this.secondaryConnectionDisabled = object.secondaryConnectionDisabled;
        this.secondaryConnectionMessagesTTL = object.secondaryConnectionMessagesTTL;
        this.sessionName = object.sessionName;
        this.udpSupportedByClient = object.udpSupportedByClient;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public boolean isPingable() {
        return pingable;
    }

    public void setPingable(boolean pingable) {
        this.pingable = pingable;
    }

    public Boolean getSecondaryConnectionDisabled() {
        return secondaryConnectionDisabled;
    }

    public void setSecondaryConnectionDisabled(Boolean secondaryConnectionDisabled) {
        this.secondaryConnectionDisabled = secondaryConnectionDisabled;
    }

    public Long getSecondaryConnectionMessagesTTL() {
        return secondaryConnectionMessagesTTL;
    }

    public void setSecondaryConnectionMessagesTTL(Long secondaryConnectionMessagesTTL) {
        this.secondaryConnectionMessagesTTL = secondaryConnectionMessagesTTL;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HaloRequestMessage)) return false;
        if (!super.equals(o)) {
            return false;
        }

        HaloRequestMessage that = (HaloRequestMessage) o;

        if (useragent != null ? !useragent.equals(that.useragent) : that.useragent != null) return false;
        // Primitive flags are compared with == because they cannot be null; a false default on one
        // side and an explicit false on the other are equal.
        if (pingable != that.pingable) return false;
        // Null-safe comparison: an unset value matches only another unset value, so null and
        // Boolean.FALSE make two messages unequal.
        if (secondaryConnectionDisabled != null ? !secondaryConnectionDisabled.equals(that.secondaryConnectionDisabled) : that.secondaryConnectionDisabled != null)
            return false;
        if (secondaryConnectionMessagesTTL != null ? !secondaryConnectionMessagesTTL.equals(that.secondaryConnectionMessagesTTL) : that.secondaryConnectionMessagesTTL != null)
            return false;
        if (sessionName != null ? !sessionName.equals(that.sessionName) : that.sessionName != null) return false;
        if (udpSupportedByClient != that.udpSupportedByClient) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        result = prime * result + (useragent != null ? useragent.hashCode() : 0);
        // Primitive flags add 1 or 0, while boxed values add their own hash. With every nullable
        // field null and the default flags (pingable true, udpSupportedByClient false), the result
        // is h * 31^6 + 923521, where h is the inherited hash and the arithmetic wraps on int
        // overflow.
        result = prime * result + (pingable ? 1 : 0);
        result = prime * result + (secondaryConnectionDisabled != null ? secondaryConnectionDisabled.hashCode() : 0);
        result = prime * result + (secondaryConnectionMessagesTTL != null ? secondaryConnectionMessagesTTL.hashCode() : 0);
        result = prime * result + (sessionName != null ? sessionName.hashCode() : 0);
        result = prime * result + (udpSupportedByClient ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<HaloRequestMessage(");
        if (useragent != null) {
            sb.append("useragent");
            sb.append("=");
            sb.append(objectToString(useragent));
        }
        // pingable is written unconditionally with a leading comma, because a primitive has no
        // unset state to skip.
        sb.append(",");
        sb.append("pingable");
        sb.append("=");
        sb.append(objectToString(pingable));
        if (secondaryConnectionDisabled != null) {
            sb.append(",");
            sb.append("secondaryConnectionDisabled");
            sb.append("=");
            sb.append(objectToString(secondaryConnectionDisabled));
        }
        if (secondaryConnectionMessagesTTL != null) {
            sb.append(",");
            sb.append("secondaryConnectionMessagesTTL");
            sb.append("=");
            sb.append(objectToString(secondaryConnectionMessagesTTL));
        }
        if (sessionName != null) {
            sb.append(",");
            sb.append("sessionName");
            sb.append("=");
            sb.append(objectToString(sessionName));
        }
        // udpSupportedByClient, the other primitive flag, is likewise always written.
        sb.append(",");
        sb.append("udpSupportedByClient");
        sb.append("=");
        sb.append(objectToString(udpSupportedByClient));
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
        // The budget is raised by one before any deduction, so the value later handed to
        // objectToString is one more than the characters actually left.
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<HaloRequestMessage(";
        sb.append(str);
        // The prefix "<HaloRequestMessage(" is 20 characters, so a request for 30 leaves 31 - 20 =
        // 11 before useragent.
        length -= str.length();
        if (useragent != null) {
            sb.append("useragent");
            sb.append("=");
            // 10 covers "useragent=", the nine-character name plus "=".
            length -= 10;
            str = objectToString(useragent, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        // The comma and the 9 characters of "pingable=" are always deducted, because this flag is
        // printed regardless of value.
        length--;
        sb.append("pingable");
        sb.append("=");
        length -= 9;
        str = objectToString(pingable, length);
        sb.append(str);
        length -= str.length();
        if (secondaryConnectionDisabled != null) {
            sb.append(",");
            length--;
            sb.append("secondaryConnectionDisabled");
            sb.append("=");
            // 28 is "secondaryConnectionDisabled" (27 characters) plus "="; it must change if the
            // printed name changes.
            length -= 28;
            str = objectToString(secondaryConnectionDisabled, length);
            sb.append(str);
            length -= str.length();
        }
        if (secondaryConnectionMessagesTTL != null) {
            sb.append(",");
            length--;
            sb.append("secondaryConnectionMessagesTTL");
            sb.append("=");
            // 31 is "secondaryConnectionMessagesTTL" (30 characters) plus "=".
            length -= 31;
            str = objectToString(secondaryConnectionMessagesTTL, length);
            sb.append(str);
            length -= str.length();
        }
        if (sessionName != null) {
            sb.append(",");
            length--;
            sb.append("sessionName");
            sb.append("=");
            // 12 covers "sessionName=".
            length -= 12;
            str = objectToString(sessionName, length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(",");
        length--;
        sb.append("udpSupportedByClient");
        sb.append("=");
        // 21 covers "udpSupportedByClient="; like the comma before it, this is deducted
        // unconditionally.
        length -= 21;
        str = objectToString(udpSupportedByClient, length);
        sb.append(str);
        length -= str.length();
        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId");
            sb.append("=");
            // The inherited fields use the same name-plus-one constants: synchRequestId 15, userId
            // 7, requestId 10, accountLoginId 15, sourceNode 11, sourceServiceType 18, timestamp
            // 10.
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
        // The check uses the real text length rather than the running budget. Over-long text keeps
        // originalLength - 3 characters and gains "...": a request for 12 gives "<HaloRequ...",
        // and a request for 4 gives "<...".
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }

}
