/*
 * Pairs a service type with the set of user names that belong to it, as a protocol object that can
 * be copied, compared, hashed and printed. MqServiceInfo keeps a list of these. The copy
 * constructor gives the copy its own set. equals and hashCode cover the same two fields on top of
 * the superclass state.
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolObject;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.HashSet;
import java.util.Set;

/**
 * Ties this class to DirectInvocationHandlerMqNodeUsers, which accesses serviceType and users
 * under ids -32768 and -32767.
 */
@DirectHandler(DirectInvocationHandlerMqNodeUsers.class)
public class MqNodeUsers extends ProtocolObject {

  private static final long serialVersionUID = 110999998306410540L;

  /** Service type for users */
  private ServiceType serviceType;

  /** Target users for this service type*/
  private Set<String> users = new HashSet<>();

  public MqNodeUsers() {
      super();
  }

  /**
   * Copies the user names into a new HashSet so that later edits to either set do not reach the
   * other. If the source set is null, the copy keeps the empty set from the field initializer.
   */
  public MqNodeUsers(MqNodeUsers object) {
    super(object);
    this.serviceType = object.serviceType;
    if(object.users != null) {
      users = new HashSet<>();
      users.addAll(object.users);
    }
  }

  public ServiceType getServiceType() {
    return serviceType;
  }

  public void setServiceType(ServiceType serviceType) {
    this.serviceType = serviceType;
  }

  public Set<String> getUsers() {
    return users;
  }

  /**
   * Stores the given set itself, which may be null, so the caller's later changes to it show up in
   * this object.
   */
  public void setUsers(Set<String> users) {
    this.users = users;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MqNodeUsers)) return false;
    if (!super.equals(o)) return false;

    MqNodeUsers that = (MqNodeUsers) o;

              if( this.serviceType != null ? !this.serviceType.equals( that.serviceType ) : that.serviceType != null ) return false;
              if( this.users != null ? !this.users.equals( that.users ) : that.users != null ) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
              _result = 31 * _result + (this.serviceType != null ? this.serviceType.hashCode() : 0);
              _result = 31 * _result + (this.users != null ? this.users.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("<").append("MqNodeUsers(");
    if( this.serviceType != null ) {
      sb.append("serviceType").append("=").append(objectToString(serviceType));
    }
    if( this.users != null ) {
      sb.append(",").append("users").append("=").append(objectToString(users));
    }
    sb.append(")>");
    return sb.toString();
  }

  @Override
  public String toString(int length) {
    if(length <= 3) {
      return "";
    }
    int originalLength = length;
    String str;
    length = length + 1;
    StringBuilder sb = new StringBuilder();
    sb.append(str = "<" + "MqNodeUsers(");
    length = length - str.length();
    if( this.serviceType != null ) {
      sb.append("serviceType").append("=");
      length = length - 12;
      sb.append(str = objectToString(serviceType, length));
      length = length - str.length();
    }
    if( this.users != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("users").append("=");
      length = length - 6;
      sb.append(str = objectToString(users, length));
      length = length - str.length();
    }
    sb.append(")>");
    length = length - 2;
    if( sb.length() > originalLength ) {
      sb.setLength(originalLength - 3);
      sb.append("...");
    }
    return sb.toString();
  }
}
