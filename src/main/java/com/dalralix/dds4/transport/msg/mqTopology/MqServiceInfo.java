/*
 * Message carrying a server start time and a list of MqNodeUsers on top of the ProtocolMessage
 * fields (synchRequestId, userId, requestId, accountLoginId, sourceNode, sourceServiceType,
 * timestamp), which also appear in its string forms. equals and hashCode first defer to the
 * superclass and then handle the two local fields in a null-safe way, so the two methods stay
 * consistent. There are two renderings. The unbounded one appends every non-null field. The
 * length-capped one counts down a character budget as it appends each field and cuts the result
 * with an ellipsis when it grows past the cap.
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolMessage;

import java.util.ArrayList;
import java.util.List;

@DirectHandler(DirectInvocationHandlerMqServiceInfo.class)
public class MqServiceInfo extends ProtocolMessage{
    private static final long serialVersionUID = 111000001962807945L;

        private Long serverStartedTime;
    /**
     * Starts as an empty list, so a default-constructed message returns a list here unless
     * setManagedUsers(null) is called.
     */
    private List<MqNodeUsers> managedUsers = new ArrayList<MqNodeUsers>();

    public MqServiceInfo(){}

    /**
     * Copy constructor. The superclass copies the inherited state, then the list is copied into a
     * new ArrayList, so adding or removing users on the copy leaves the source list unchanged. The
     * MqNodeUsers elements themselves are shared. When the source list is null, the copy keeps its
     * default empty list rather than null.
     */
    public MqServiceInfo(MqServiceInfo object){
        super(object);
        this.serverStartedTime = object.serverStartedTime;
        if(object.managedUsers != null){
            this.managedUsers = new ArrayList<MqNodeUsers>(object.managedUsers);
        }
    }

    
	public Long getServerStartedTime(){
        return this.serverStartedTime;
    }

    public void setServerStartedTime(Long serverStartedTime){
        this.serverStartedTime = serverStartedTime;
    }
    
	/**
	 * Returns the live list, not a copy, so changes made through it alter this message and its
	 * equals and hashCode results.
	 */
	public List<MqNodeUsers> getManagedUsers(){
        return this.managedUsers;
    }

    /**
     * Stores the given reference as is. Null is accepted, and equals, hashCode and both toString
     * forms check for it.
     */
    public void setManagedUsers(List<MqNodeUsers> managedUsers){
        this.managedUsers = managedUsers;
    }

    /**
     * Equal only when the superclass fields match and both serverStartedTime and managedUsers
     * match, with two nulls counting as equal. List equality compares elements one by one, in
     * order.
     */
    public boolean equals(Object o){
        if(this == o) return true;
        if(!(o instanceof MqServiceInfo)) return false;
        if(!super.equals(o))return false;
        MqServiceInfo that = (MqServiceInfo)o;
        if(serverStartedTime != null ? !serverStartedTime.equals(that.serverStartedTime) : that.serverStartedTime != null ) return false;
        if(managedUsers != null ? !managedUsers.equals(that.managedUsers) : that.managedUsers != null ) return false;
        return true;
    }

    /**
     * Combines the superclass hash with each field by multiplying by 31, with null contributing 0,
     * so messages that are equal under equals hash equally.
     */
    public int hashCode(){
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (serverStartedTime != null ? serverStartedTime.hashCode() : 0);
        result = prime * result + (managedUsers != null ? managedUsers.hashCode() : 0);
        return result;
    }

    /**
     * Renders each non-null field as name=value in a fixed order, local fields first and then
     * inherited ones, wrapped in "<MqServiceInfo(" and ")>". Every field after serverStartedTime
     * is prefixed with a comma.
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder();
        sb.append("<MqServiceInfo(");
        if(serverStartedTime != null){
            sb.append("serverStartedTime");
            sb.append("=");
            sb.append(objectToString(serverStartedTime));
        }
        if(managedUsers != null){
            sb.append(",");
            sb.append("managedUsers");
            sb.append("=");
            sb.append(objectToString(managedUsers));
        }
        if(getSynchRequestId() != null){
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if(getUserId() != null){
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if(getRequestId() != null){
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if(getAccountLoginId() != null){
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if(getSourceNode() != null){
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if(getSourceServiceType() != null){
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if(getTimestamp() != null){
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    /**
     * Length-capped rendering. A cap of 3 or less yields an empty string. Otherwise the budget is
     * reduced by each label with its equals sign and comma and by each rendered value, and what
     * remains is passed to objectToString for the next value. The final check keeps the result
     * within the cap: with a cap of 20 and a 40-character build, the builder is cut to 17
     * characters and "..." is appended, giving exactly 20.
     */
    public String toString(int length){
        int originalLength = length;
        if(length <= 3){
            return "";
        }
        length ++;
        String str;

        final StringBuilder sb = new StringBuilder();
        str = "<MqServiceInfo(";
        sb.append(str);
        length -=str.length();
        if(serverStartedTime != null){
            sb.append("serverStartedTime");
            sb.append("=");
            // 18 is the length of "serverStartedTime=" (17 letters plus the equals sign). Each
            // later block subtracts its label length plus one in the same way and counts its comma
            // separately.
            length -= 18;
            str = objectToString(serverStartedTime, length);
            sb.append(str);
            length -=str.length();
        }
        if(managedUsers != null){
            sb.append(",");
            length --;
            sb.append("managedUsers");
            sb.append("=");
            length -= 13;
            str = objectToString(managedUsers, length);
            sb.append(str);
            length -=str.length();
        }
        if(getSynchRequestId() != null){
            sb.append(",");
            length --;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getUserId() != null){
            sb.append(",");
            length --;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getRequestId() != null){
            sb.append(",");
            length --;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getAccountLoginId() != null){
            sb.append(",");
            length --;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getSourceNode() != null){
            sb.append(",");
            length --;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getSourceServiceType() != null){
            sb.append(",");
            length --;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getTimestamp() != null){
            sb.append(",");
            length --;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -=str.length();
        }
        sb.append(")>");
        length -= 2;
        // Only the builder's actual length decides truncation, so a budget that ran negative does
        // not by itself cut the output.
        if(sb.length() > originalLength){
            // Leaves room for the three-character ellipsis so the returned string is exactly
            // originalLength long. originalLength is at least 4 here, so the new length is at
            // least 1.
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
