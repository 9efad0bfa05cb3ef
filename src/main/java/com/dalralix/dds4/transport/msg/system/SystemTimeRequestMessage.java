/*
 * Defines a message that carries one primitive requestTime alongside the fields it reads from
 * ProtocolMessage. The copy constructor, accessor pair, equals and hashCode all build on the
 * superclass versions and then add requestTime. The string forms always print requestTime first,
 * because a primitive is never null, and then print each non-null inherited field. The capped form
 * runs a character budget through objectToString and trims the result to the caller's limit with a
 * trailing ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerSystemTimeRequestMessage;

@DirectHandler(DirectInvocationHandlerSystemTimeRequestMessage.class)
public class SystemTimeRequestMessage extends ProtocolMessage {

  /**
   * The serialization id is fixed, so serialized forms stay readable across builds while the
   * fields stay compatible.
   */
  private static final long serialVersionUID = 110999999666652718L;
  /**
   * A primitive field, so it is 0 after the no-argument constructor until setRequestTime is
   * called.
   */
  private long requestTime;

  public SystemTimeRequestMessage() {
  }

  /**
   * Copies requestTime by value after handing object to the superclass constructor. A null
   * argument throws, at the latest when object.requestTime is read.
   */
  public SystemTimeRequestMessage(SystemTimeRequestMessage object) {
    super(object);
    this.requestTime = object.requestTime;
  }

  public long getRequestTime() {
    return requestTime;
  }

  public void setRequestTime(long requestTime) {
    this.requestTime = requestTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so subclasses can compare equal, and a null o returns false.
    if (!(o instanceof SystemTimeRequestMessage)) {
      return false;
    }
    if(!super.equals(o)) {
        return false;
    }
    SystemTimeRequestMessage that = (SystemTimeRequestMessage) o;
    // A plain numeric comparison, so no null case exists for this field.
    if (requestTime != that.requestTime) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // XORs the high 32 bits onto the low 32 before the int cast, the same fold Long.hashCode uses.
    // For example, requestTime = 1L<<32 gives (1L<<32 ^ 1), which casts to 1 rather than 0.
    result = prime * result + (int)(requestTime ^ (requestTime >>> 32));
    return result;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("<SystemTimeRequestMessage(");
    // Because requestTime always comes first, every inherited field after it carries a leading
    // comma and the separators stay consistent.
    sb.append("requestTime");
    sb.append("=");
    sb.append(objectToString(requestTime));
    if(getSynchRequestId() != null) {
      sb.append(",");
      sb.append("synchRequestId");
      sb.append("=");
      sb.append(objectToString(getSynchRequestId()));
    }
    if(getUserId() != null) {
      sb.append(",");
      sb.append("userId");
      sb.append("=");
      sb.append(objectToString(getUserId()));
    }
    if(getRequestId() != null) {
      sb.append(",");
      sb.append("requestId");
      sb.append("=");
      sb.append(objectToString(getRequestId()));
    }
    if(getAccountLoginId() != null) {
      sb.append(",");
      sb.append("accountLoginId");
      sb.append("=");
      sb.append(objectToString(getAccountLoginId()));
    }
    if(getSourceNode() != null) {
      sb.append(",");
      sb.append("sourceNode");
      sb.append("=");
      sb.append(objectToString(getSourceNode()));
    }
    if(getSourceServiceType() != null) {
      sb.append(",");
      sb.append("sourceServiceType");
      sb.append("=");
      sb.append(objectToString(getSourceServiceType()));
    }
    if(getTimestamp() != null) {
      sb.append(",");
      sb.append("timestamp");
      sb.append("=");
      sb.append(objectToString(getTimestamp()));
    }
    sb.append(")>");
    return sb.toString();
  }

  // String form cut to at most the given length, ending in "..." when truncated
  public String toString(int length) {
    // A limit of 3 or less returns an empty string, since there is no room for text before the
    // ellipsis.
    if(length <= 3) {
      return "";
    }
    int originalLength = length;
    length++;
    final StringBuilder sb = new StringBuilder();
    String str = "<SystemTimeRequestMessage(";
    sb.append(str);
    length -= str.length();
    sb.append("requestTime");
    sb.append("=");
    // 12 is the length of "requestTime=". The later constants are likewise name plus "=", and each
    // comma is taken off separately.
    length -= 12;
    str = objectToString(requestTime, length);
    sb.append(str);
    length -= str.length();
    if(getSynchRequestId() != null) {
      sb.append(",");
      length--;
      sb.append("synchRequestId");
      sb.append("=");
      length -= 15;
      str = objectToString(getSynchRequestId(), length);
      sb.append(str);
      length -= str.length();
    }
    if(getUserId() != null) {
      sb.append(",");
      length--;
      sb.append("userId");
      sb.append("=");
      length -= 7;
      str = objectToString(getUserId(), length);
      sb.append(str);
      length -= str.length();
    }
    if(getRequestId() != null) {
      sb.append(",");
      length--;
      sb.append("requestId");
      sb.append("=");
      length -= 10;
      str = objectToString(getRequestId(), length);
      sb.append(str);
      length -= str.length();
    }
    if(getAccountLoginId() != null) {
      sb.append(",");
      length--;
      sb.append("accountLoginId");
      sb.append("=");
      length -= 15;
      str = objectToString(getAccountLoginId(), length);
      sb.append(str);
      length -= str.length();
    }
    if(getSourceNode() != null) {
      sb.append(",");
      length--;
      sb.append("sourceNode");
      sb.append("=");
      length -= 11;
      str = objectToString(getSourceNode(), length);
      sb.append(str);
      length -= str.length();
    }
    if(getSourceServiceType() != null) {
      sb.append(",");
      length--;
      sb.append("sourceServiceType");
      sb.append("=");
      length -= 18;
      str = objectToString(getSourceServiceType(), length);
      sb.append(str);
      length -= str.length();
    }
    if(getTimestamp() != null) {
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
    // With toString(30), the 26-character prefix plus "requestTime=" already reaches 38
    // characters. The text is cut to 27 and "..." is appended, giving exactly 30 characters.
    if(sb.length() > originalLength) {
      sb.setLength(originalLength-3);
      sb.append("...");
    }
    return sb.toString();
  }
}
