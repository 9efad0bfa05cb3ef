/*
 * Holds one service's monitoring status: a free-text message, a string property map, the start
 * time, a status value, a version string and an exception count, on top of the service type, uid
 * and the other fields it inherits. The copy constructor duplicates the property map so that a
 * copy and its source can change their maps separately. equals and hashCode first call the
 * superclass and then use the same six local fields, so the two stay consistent. toString prints
 * every non-null field, and toString(int) builds the same text against a character budget and cuts
 * it to that limit.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.HashMap;
import java.util.Map;

/**
 * The annotation names the DirectInvocationHandler subclass that reads and writes this message's
 * fields by numeric id, in the same way DirectInvocationHandlerMqNodeUsers serves MqNodeUsers.
 */
@DirectHandler(DirectInvocationHandlerServiceStatusMessage.class)
public class ServiceStatusMessage extends MonitorMessage{

  /**
   * Java serialization checks this value, so changing it stops earlier serialized forms of this
   * class from being read back.
   */
  private static final long serialVersionUID = 111000000704996609L;

  private String message;
  /**
   * Starts as an empty map, so it is null only after an explicit setProperties(null); toString
   * then leaves out the properties entry.
   */
  private Map<String,String> properties = new HashMap<>();
  private Long started;
  private ServiceStatus status;
  private String version;
  /**
   * A primitive that defaults to 0, so unlike the other fields it is always compared, hashed and
   * printed.
   */
  private long exceptionCount;

  /**
   * Fills only the two inherited identity fields; every local field keeps its default.
   */
  public ServiceStatusMessage(ServiceType serviceType, String serviceUid) {
      super();
      setServiceType(serviceType);
      setServiceUid(serviceUid);
    }

  public ServiceStatusMessage() {
      super();
  }

  /**
   * Fields other than properties are copied by reference. If the source map is null, the copy
   * keeps the empty map from the field initializer instead of null.
   */
  public ServiceStatusMessage(ServiceStatusMessage object) {
    super(object);
    this.message = object.message;
    if(object.properties != null) {
      properties = new HashMap<>();
      properties.putAll(object.properties);
    }
    this.started = object.started;
    this.status = object.status;
    this.version = object.version;
    this.exceptionCount = object.exceptionCount;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Returns the live map, so putting entries into it changes this message, including its equals
   * and hashCode results.
   */
  public Map<String,String> getProperties() {
    return properties;
  }


  /**
   * Stores the caller's map itself, without copying it, and accepts null.
   */
  public void setProperties(Map<String,String> properties) {
    this.properties = properties;
  }

  public Long getStarted() {
    return started;
  }

  public void setStarted(Long started) {
    this.started = started;
  }

  public ServiceStatus getStatus() {
    return status;
  }

  public void setStatus(ServiceStatus status) {
    this.status = status;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public long getExceptionCount() {
    return exceptionCount;
  }

  public void setExceptionCount(long exceptionCount) { 
    this.exceptionCount = exceptionCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ServiceStatusMessage)) return false;
    if (!super.equals(o)) return false;

    ServiceStatusMessage that = (ServiceStatusMessage) o;

              if( this.message != null ? !this.message.equals( that.message ) : that.message != null ) return false;
              if( this.properties != null ? !this.properties.equals( that.properties ) : that.properties != null ) return false;
              if( this.started != null ? !this.started.equals( that.started ) : that.started != null ) return false;
              if( this.status != null ? !this.status.equals( that.status ) : that.status != null ) return false;
              if( this.version != null ? !this.version.equals( that.version ) : that.version != null ) return false;
              if( this.exceptionCount != that.exceptionCount ) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each field with the multiplier 31, using 0 for
    // null, in the same order that equals checks the fields.
    int _result = super.hashCode();
              _result = 31 * _result + (this.message != null ? this.message.hashCode() : 0);
              _result = 31 * _result + (this.properties != null ? this.properties.hashCode() : 0);
              _result = 31 * _result + (this.started != null ? this.started.hashCode() : 0);
              _result = 31 * _result + (this.status != null ? this.status.hashCode() : 0);
              _result = 31 * _result + (this.version != null ? this.version.hashCode() : 0);
              // XOR of the high and low 32 bits folds the long into an int, so exceptionCount 2^32
              // + 5 contributes 1 ^ 5 = 4.
              _result = 31 * _result + (int) (this.exceptionCount ^ (this.exceptionCount >>> 32));
    return _result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("<").append("ServiceStatusMessage(");
    if( this.message != null ) {
      sb.append("message").append("=").append(objectToString(message));
    }
    if( this.properties != null ) {
      sb.append(",").append("properties").append("=").append(objectToString(properties));
    }
    if( this.started != null ) {
      sb.append(",").append("started").append("=").append(objectToString(started));
    }
    if( this.status != null ) {
      sb.append(",").append("status").append("=").append(objectToString(status));
    }
    if( this.version != null ) {
      sb.append(",").append("version").append("=").append(objectToString(version));
    }
    sb.append(",").append("exceptionCount").append("=").append(objectToString(exceptionCount));
    if( this.getServiceType() != null ) {
      sb.append(",").append("serviceType").append("=").append(objectToString(this.getServiceType()));
    }
    if( this.getServiceUid() != null ) {
      sb.append(",").append("serviceUid").append("=").append(objectToString(this.getServiceUid()));
    }
    if( this.getTimeStamp() != null ) {
      sb.append(",").append("timeStamp").append("=").append(objectToString(this.getTimeStamp()));
    }
    if( this.getSynchRequestId() != null ) {
      sb.append(",").append("synchRequestId").append("=").append(objectToString(this.getSynchRequestId()));
    }
    if( this.getUserId() != null ) {
      sb.append(",").append("userId").append("=").append(objectToString(this.getUserId()));
    }
    if( this.getRequestId() != null ) {
      sb.append(",").append("requestId").append("=").append(objectToString(this.getRequestId()));
    }
    if( this.getAccountLoginId() != null ) {
      sb.append(",").append("accountLoginId").append("=").append(objectToString(this.getAccountLoginId()));
    }
    if( this.getSourceNode() != null ) {
      sb.append(",").append("sourceNode").append("=").append(objectToString(this.getSourceNode()));
    }
    if( this.getSourceServiceType() != null ) {
      sb.append(",").append("sourceServiceType").append("=").append(objectToString(this.getSourceServiceType()));
    }
    if( this.getTimestamp() != null ) {
      sb.append(",").append("timestamp").append("=").append(objectToString(this.getTimestamp()));
    }
    sb.append(")>");
    return sb.toString();
  }

  @Override
  public String toString(int length) {
    // A limit of 3 or less leaves no room for even the "..." marker, so the result is empty.
    if(length <= 3) {
      return "";
    }
    int originalLength = length;
    String str;
    // The budget starts one above the limit before the 22-character prefix
    // "<ServiceStatusMessage(" is subtracted; with a limit of 50 the budget after the prefix is
    // 29.
    length = length + 1;
    StringBuilder sb = new StringBuilder();
    sb.append(str = "<" + "ServiceStatusMessage(");
    length = length - str.length();
    if( this.message != null ) {
      sb.append("message").append("=");
      // 8 is the length of "message=". Each later constant is likewise its label's length plus
      // '=', for example 15 for "exceptionCount=" and 18 for "sourceServiceType=".
      length = length - 8;
      sb.append(str = objectToString(message, length));
      length = length - str.length();
    }
    if( this.properties != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("properties").append("=");
      length = length - 11;
      sb.append(str = objectToString(properties, length));
      length = length - str.length();
    }
    if( this.started != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("started").append("=");
      length = length - 8;
      sb.append(str = objectToString(started, length));
      length = length - str.length();
    }
    if( this.status != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("status").append("=");
      length = length - 7;
      sb.append(str = objectToString(status, length));
      length = length - str.length();
    }
    if( this.version != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("version").append("=");
      length = length - 8;
      sb.append(str = objectToString(version, length));
      length = length - str.length();
    }
    sb.append(",");
    length = length - 1;
    sb.append("exceptionCount").append("=");
    length = length - 15;
    sb.append(str = objectToString(exceptionCount, length));
    length = length - str.length();
    if( this.getServiceType() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("serviceType").append("=");
      length = length - 12;
      sb.append(str = objectToString(this.getServiceType(), length));
      length = length - str.length();
    }
    if( this.getServiceUid() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("serviceUid").append("=");
      length = length - 11;
      sb.append(str = objectToString(this.getServiceUid(), length));
      length = length - str.length();
    }
    if( this.getTimeStamp() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("timeStamp").append("=");
      length = length - 10;
      sb.append(str = objectToString(this.getTimeStamp(), length));
      length = length - str.length();
    }
    if( this.getSynchRequestId() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("synchRequestId").append("=");
      length = length - 15;
      sb.append(str = objectToString(this.getSynchRequestId(), length));
      length = length - str.length();
    }
    if( this.getUserId() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("userId").append("=");
      length = length - 7;
      sb.append(str = objectToString(this.getUserId(), length));
      length = length - str.length();
    }
    if( this.getRequestId() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("requestId").append("=");
      length = length - 10;
      sb.append(str = objectToString(this.getRequestId(), length));
      length = length - str.length();
    }
    if( this.getAccountLoginId() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("accountLoginId").append("=");
      length = length - 15;
      sb.append(str = objectToString(this.getAccountLoginId(), length));
      length = length - str.length();
    }
    if( this.getSourceNode() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("sourceNode").append("=");
      length = length - 11;
      sb.append(str = objectToString(this.getSourceNode(), length));
      length = length - str.length();
    }
    if( this.getSourceServiceType() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("sourceServiceType").append("=");
      length = length - 18;
      sb.append(str = objectToString(this.getSourceServiceType(), length));
      length = length - str.length();
    }
    if( this.getTimestamp() != null ) {
      sb.append(",");
      length = length - 1;
      sb.append("timestamp").append("=");
      length = length - 10;
      sb.append(str = objectToString(this.getTimestamp(), length));
      length = length - str.length();
    }
    sb.append(")>");
    length = length - 2;
    // When the text is too long, it keeps originalLength - 3 characters and adds "...", so a limit
    // of 50 gives exactly 47 characters plus the dots.
    if( sb.length() > originalLength ) {
      sb.setLength(originalLength - 3);
      sb.append("...");
    }
    return sb.toString();
  }
}
