/*
 * Carries a server start time and a list of MqNodeUsers as a ProtocolMessage, adding value-based
 * equality, hashing and two text forms on top of the inherited header fields. The copy constructor
 * duplicates a message with its own list, while the elements stay shared between the two. equals
 * and hashCode both fold in the superclass result first and then the same two fields, so they stay
 * consistent with each other. toString lists each non-null own and inherited field. toString(int)
 * builds the same text while tracking a character budget, then cuts the result to the given limit
 * and ends it with "...".
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.util.ArrayList;
import java.util.List;

@DirectHandler(DirectInvocationHandlerMqServiceInfo.class)
public class MqServiceInfo
    extends ProtocolMessage {
    /**
     * Fixed Java serialization id; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 111000001962807945l;

    private Long            serverStartedTime;
    /**
     * Starts as an empty list, so getManagedUsers returns null only after setManagedUsers(null).
     */
    private List<MqNodeUsers>     managedUsers = new ArrayList<MqNodeUsers>();

    public MqServiceInfo() {
    }

    /**
     * The superclass copy constructor takes the inherited fields; only the two own fields are
     * copied here.
     */
    public MqServiceInfo(MqServiceInfo object) {
        super(object);
        this.serverStartedTime = object.serverStartedTime;
        // If the source list is null, the copy keeps the empty list from the field initializer
        // instead of null. Otherwise it gets a new ArrayList holding the same MqNodeUsers
        // references, so adding to or removing from one list leaves the other alone, but changing
        // an element shows in both.
        if (object.managedUsers != null) {
            this.managedUsers = new ArrayList<MqNodeUsers>(object.managedUsers);
        }
    }

    public Long getServerStartedTime() {
        return serverStartedTime;
    }

    public void setServerStartedTime(Long serverStartedTime) {
        this.serverStartedTime = serverStartedTime;
    }

    /**
     * Returns the live list, not a copy; changes made through it alter this message's equals and
     * hashCode results.
     */
    public List<MqNodeUsers> getManagedUsers() {
        return managedUsers;
    }

    /**
     * Stores the caller's list by reference, and null is accepted; the null checks in equals,
     * hashCode and both toString methods cover that case.
     */
    public void setManagedUsers(List<MqNodeUsers> managedUsers) {
        this.managedUsers = managedUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and accepts subclasses, and the inherited fields are compared
        // before the own ones. For each own field, two nulls count as equal and null against
        // non-null as unequal.
        if (!(o instanceof MqServiceInfo)) return false;
        if (!super.equals(o)) return false;
        MqServiceInfo that = (MqServiceInfo) o;
        if (serverStartedTime != null ? !serverStartedTime.equals(that.serverStartedTime) : that.serverStartedTime != null) return false;
        if (managedUsers != null ? !managedUsers.equals(that.managedUsers) : that.managedUsers != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with super hash h, a null start time and an empty list, whose List hash is 1,
        // the result is 31*(31*h+0)+1.
        int _result = super.hashCode();
        _result = 31 * _result + (serverStartedTime != null ? serverStartedTime.hashCode() : 0);
        _result = 31 * _result + (managedUsers != null ? managedUsers.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<MqServiceInfo(");
        // A field is written only when non-null; inherited values are read through their getters.
        if (this.serverStartedTime != null) {
            sb.append("serverStartedTime");
            sb.append("=");
            sb.append(objectToString(this.serverStartedTime));
        }
        if (this.managedUsers != null) {
            sb.append(",");
            sb.append("managedUsers");
            sb.append("=");
            sb.append(objectToString(this.managedUsers));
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
        // Limits of 3 or less give an empty string, which also keeps originalLength - 3 at 1 or
        // more in the final cut.
        if (length <=3){
            return "";
        }
        // The running budget starts one above the limit. Each literal and rendered value is
        // subtracted from it, and the remainder is passed to objectToString as the room left. It
        // can go negative.
        length ++;
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append(str = "<MqServiceInfo(");
        length -= str.length();
        if (this.serverStartedTime != null) {
            sb.append("serverStartedTime");
            sb.append("=");
            // 18 is the length of "serverStartedTime=", 17 letters plus '='. Later blocks subtract
            // the comma separately, then the name plus '='.
            length -= 18;
            str = objectToString(this.serverStartedTime, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.managedUsers != null) {
            sb.append(",");
            length --;
            sb.append("managedUsers");
            sb.append("=");
            length -= 13;
            str = objectToString(this.managedUsers, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            length --;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getUserId() != null) {
            sb.append(",");
            length --;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(this.getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            length --;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            length --;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            length --;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(this.getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            length --;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(this.getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            length --;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // Only the builder's real length decides the cut; the budget is not read again. Example:
        // with a limit of 20 and a 45-character text, the first 17 characters are kept and "..."
        // is added, giving exactly 20.
        if (sb.length() > originalLength){
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
