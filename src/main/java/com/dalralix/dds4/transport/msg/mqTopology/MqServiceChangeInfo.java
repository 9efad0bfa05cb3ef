/*
 * Describes a change to a service as a ProtocolMessage: sets of user names added and removed, a
 * ServiceStatus, a target ServiceType and a server start time. The public constructor needs a
 * status. The copy constructor gives the new message its own sets of the same strings. equals and
 * hashCode start from the superclass result and then use all five own fields in one order, so they
 * agree. toString writes each non-null field, own fields first and then the inherited header
 * fields. toString(int) renders the same sequence against a character budget and cuts the result
 * to the limit, ending with "...".
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.HashSet;
import java.util.Set;

@DirectHandler(DirectInvocationHandlerMqServiceChangeInfo.class)
public class MqServiceChangeInfo
    extends ProtocolMessage {
    /**
     * Java serialization id; it must stay fixed for previously serialized instances to load.
     */
    private static final long serialVersionUID = 111000000062140953l;

    /**
     * HashSet drops duplicate names and keeps no order, so the order of names in the toString
     * output is not stable across runs.
     */
    private Set<String>         addedUsers = new HashSet<String>();
    private Set<String>         removedUsers = new HashSet<String>();
    private ServiceStatus       status;
    private ServiceType         targetServiceType;
    private Long                serverStartedTime;

    /**
     * Goes through setStatus, so any override of that setter also runs during construction. Both
     * sets start empty, while the target type and start time stay null.
     */
    public MqServiceChangeInfo(ServiceStatus status) {
        this.setStatus(status);
    }

    /**
     * Protected, so outside this package only subclasses can create a message without a status.
     */
    protected MqServiceChangeInfo() {
    }

    public MqServiceChangeInfo(MqServiceChangeInfo object) {
        super(object);
        // A null source set leaves the empty set from the field initializer instead of null.
        // Otherwise the copy gets a fresh HashSet with the same strings, so later additions to
        // either message's sets do not reach the other.
        if (object.addedUsers != null) {
            this.addedUsers = new HashSet<String>();
            this.addedUsers.addAll(object.addedUsers);
        }
        if (object.removedUsers != null) {
            this.removedUsers = new HashSet<String>();
            this.removedUsers.addAll(object.removedUsers);
        }
        // The status, type and start time are copied as references.
        this.status = object.status;
        this.targetServiceType = object.targetServiceType;
        this.serverStartedTime = object.serverStartedTime;
    }

    /**
     * Returns the live set; adding or removing names changes this message's equality and hash.
     */
    public Set<String> getAddedUsers() {
        return addedUsers;
    }

    /**
     * Keeps the caller's set by reference, and null is allowed; every method that reads the sets
     * checks for null.
     */
    public void setAddedUsers(Set<String> addedUsers) {
        this.addedUsers = addedUsers;
    }

    public Set<String> getRemovedUsers() {
        return removedUsers;
    }

    public void setRemovedUsers(Set<String> removedUsers) {
        this.removedUsers = removedUsers;
    }

    public ServiceStatus getStatus() {
        return status;
    }

    public void setStatus(ServiceStatus status) {
        this.status = status;
    }

    public ServiceType getTargetServiceType() {
        return targetServiceType;
    }

    public void setTargetServiceType(ServiceType targetServiceType) {
        this.targetServiceType = targetServiceType;
    }

    public Long getServerStartedTime() {
        return serverStartedTime;
    }

    public void setServerStartedTime(Long serverStartedTime) {
        this.serverStartedTime = serverStartedTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Rejects null and other classes before the cast, then requires the inherited fields to
        // match before comparing the five own fields with null-safe equality.
        if (!(o instanceof MqServiceChangeInfo)) return false;
        if (!super.equals(o)) return false;
        MqServiceChangeInfo that = (MqServiceChangeInfo) o;
        if (addedUsers != null ? !addedUsers.equals(that.addedUsers) : that.addedUsers != null) return false;
        if (removedUsers != null ? !removedUsers.equals(that.removedUsers) : that.removedUsers != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (targetServiceType != null ? !targetServiceType.equals(that.targetServiceType) : that.targetServiceType != null) return false;
        if (serverStartedTime != null ? !serverStartedTime.equals(that.serverStartedTime) : that.serverStartedTime != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the fields in the order equals checks them. Example: with super hash h and all
        // fields null, the result is 31^5*h, because each null contributes 0.
        int _result = super.hashCode();
        _result = 31 * _result + (addedUsers != null ? addedUsers.hashCode() : 0);
        _result = 31 * _result + (removedUsers != null ? removedUsers.hashCode() : 0);
        _result = 31 * _result + (status != null ? status.hashCode() : 0);
        _result = 31 * _result + (targetServiceType != null ? targetServiceType.hashCode() : 0);
        _result = 31 * _result + (serverStartedTime != null ? serverStartedTime.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<MqServiceChangeInfo(");
        // Each own field appears only when non-null, written as name=value. The inherited header
        // values follow, read through getters.
        if (this.addedUsers != null) {
            sb.append("addedUsers");
            sb.append("=");
            sb.append(objectToString(this.addedUsers));
        }
        if (this.removedUsers != null) {
            sb.append(",");
            sb.append("removedUsers");
            sb.append("=");
            sb.append(objectToString(this.removedUsers));
        }
        if (this.status != null) {
            sb.append(",");
            sb.append("status");
            sb.append("=");
            sb.append(objectToString(this.status));
        }
        if (this.targetServiceType != null) {
            sb.append(",");
            sb.append("targetServiceType");
            sb.append("=");
            sb.append(objectToString(this.targetServiceType));
        }
        if (this.serverStartedTime != null) {
            sb.append(",");
            sb.append("serverStartedTime");
            sb.append("=");
            sb.append(objectToString(this.serverStartedTime));
        }
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(this.getSynchRequestId()));
        }
        if (this.getUserId() != null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(this.getUserId()));
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(this.getRequestId()));
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(this.getAccountLoginId()));
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(this.getSourceNode()));
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(this.getSourceServiceType()));
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(this.getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        int originalLength = length;
        // A limit of 3 or less yields "", so the final setLength(originalLength - 3) always gets
        // at least 1.
        if (length <= 3) {
            return "";
        }
        // The budget starts one above the limit and shrinks by every literal and rendered value.
        // objectToString gets what remains, which may be zero or negative.
        length++;
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append(str = "<MqServiceChangeInfo(");
        // The opening "<MqServiceChangeInfo(" is 21 characters, so a limit of 30 leaves 31 - 21 =
        // 10 before the first field.
        length -= str.length();
        if (this.addedUsers != null) {
            sb.append("addedUsers");
            sb.append("=");
            // 11 is "addedUsers=", 10 letters plus '='. The later constants follow the same
            // pattern: 13 for "removedUsers=", 7 for "status=" and 18 for both
            // "targetServiceType=" and "serverStartedTime=".
            length -= 11;
            str = objectToString(this.addedUsers, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.removedUsers != null) {
            sb.append(",");
            // Each field after the first pays one character for its comma before the name and '='.
            length--;
            sb.append("removedUsers");
            sb.append("=");
            length -= 13;
            str = objectToString(this.removedUsers, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.status != null) {
            sb.append(",");
            length--;
            sb.append("status");
            sb.append("=");
            length -= 7;
            str = objectToString(this.status, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.targetServiceType != null) {
            sb.append(",");
            length--;
            sb.append("targetServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(this.targetServiceType, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.serverStartedTime != null) {
            sb.append(",");
            length--;
            sb.append("serverStartedTime");
            sb.append("=");
            length -= 18;
            str = objectToString(this.serverStartedTime, length);
            sb.append(str);
            length -= str.length();
        }
        // From here the inherited fields follow in the same order as in toString(). Each subtracts
        // its name length plus one: 15, 7, 10, 15, 11, 18 and 10.
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getUserId() != null) {
            sb.append(",");
            length--;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(this.getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            length--;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            length--;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(this.getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            length--;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(this.getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            length--;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        // The closing ")>" is charged to the budget, but the cut below is decided by the builder's
        // actual length.
        length -= 2;
        // A result longer than the limit is cut to limit - 3 characters plus "...". For a limit of
        // 25 and a 60-character text, 22 characters are kept and the result is exactly 25 long.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
