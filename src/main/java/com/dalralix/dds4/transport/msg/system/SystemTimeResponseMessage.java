/*
 * Defines a message that carries a primitive requestTime and time, plus an optional
 * transportLagInterval, alongside the fields it reads from ProtocolMessage. The copy constructor
 * and accessors move the three values as they are. equals and hashCode build on the superclass
 * result and then add the two primitives and the nullable Long, with null handled on its own
 * branch. Both string forms always print requestTime and time, and they print transportLagInterval
 * and each inherited field only when non-null. The capped form runs a character budget through
 * objectToString and trims the result to the caller's limit, ending it with "...".
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerSystemTimeResponseMessage;

@DirectHandler(DirectInvocationHandlerSystemTimeResponseMessage.class)
public class SystemTimeResponseMessage extends ProtocolMessage {

  /**
   * The serialization id is fixed, so streams stay readable across builds while the fields stay
   * compatible.
   */
  private static final long serialVersionUID = 111000001971539856L;
  private long requestTime;
  private long time;
  /**
   * A boxed Long, so unlike the two primitives it can be null. Null means absent: toString leaves
   * it out, and equals and hashCode give it a separate branch.
   */
  private Long transportLagInterval;

  public SystemTimeResponseMessage() {
  }

  /**
   * Primitives are copied by value and transportLagInterval shares the same Long reference after
   * the superclass copy. A null argument throws.
   */
  public SystemTimeResponseMessage(SystemTimeResponseMessage object) {
    super(object);
    this.requestTime = object.requestTime;
    this.time = object.time;
    this.transportLagInterval = object.transportLagInterval;
  }

  public long getRequestTime() {
    return requestTime;
  }

  public void setRequestTime(long requestTime) {
    this.requestTime = requestTime;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public Long getTransportLagInterval() {
    return transportLagInterval;
  }

  public void setTransportLagInterval(Long transportLagInterval) {
    this.transportLagInterval = transportLagInterval;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so subclasses can compare equal, and a null o returns false.
    if (!(o instanceof SystemTimeResponseMessage)) {
      return false;
    }
    if(!super.equals(o)) {
        return false;
    }
    SystemTimeResponseMessage that = (SystemTimeResponseMessage) o;
    if (requestTime != that.requestTime) {
      return false;
    }
    if (time != that.time) {
      return false;
    }
    // Compares with Long.equals, so values decide equality rather than object identity. Boxed
    // longs outside the cached range would fail a == test even when their values match.
    if (transportLagInterval != null? !transportLagInterval.equals(that.transportLagInterval): that.transportLagInterval != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // Each long is folded by XORing its high half onto its low half. For example, time = 5L<<32 |
    // 5 gives 5 ^ 5 = 0, so such a value adds nothing beyond the multiply.
    result = prime * result + (int)(requestTime ^ (requestTime >>> 32));
    result = prime * result + (int)(time ^ (time >>> 32));
    // A null transportLagInterval adds 0, which keeps the hash in step with the null-safe equals.
    result = prime * result + (transportLagInterval != null? transportLagInterval.hashCode(): 0);
    return result;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("<SystemTimeResponseMessage(");
    sb.append("requestTime");
    sb.append("=");
    sb.append(objectToString(requestTime));
    // The comma here is unconditional because time, like requestTime, is always present.
    sb.append(",");
    sb.append("time");
    sb.append("=");
    sb.append(objectToString(time));
    if(transportLagInterval != null) {
      sb.append(",");
      sb.append("transportLagInterval");
      sb.append("=");
      sb.append(objectToString(transportLagInterval));
    }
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
    String str = "<SystemTimeResponseMessage(";
    sb.append(str);
    length -= str.length();
    sb.append("requestTime");
    sb.append("=");
    length -= 12;
    str = objectToString(requestTime, length);
    sb.append(str);
    length -= str.length();
    sb.append(",");
    length--;
    sb.append("time");
    sb.append("=");
    // 5 is the length of "time=", 12 the length of "requestTime=" and 21 the length of
    // "transportLagInterval=". The comma before each field is counted separately.
    length -= 5;
    str = objectToString(time, length);
    sb.append(str);
    length -= str.length();
    if(transportLagInterval != null) {
      sb.append(",");
      length--;
      sb.append("transportLagInterval");
      sb.append("=");
      length -= 21;
      str = objectToString(transportLagInterval, length);
      sb.append(str);
      length -= str.length();
    }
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
    // With toString(40), the 27-character prefix, "requestTime=", at least one digit, ",time=" and
    // another digit reach at least 47 characters. The text is cut to 37 and "..." is appended,
    // giving exactly 40 characters.
    if(sb.length() > originalLength) {
      sb.setLength(originalLength-3);
      sb.append("...");
    }
    return sb.toString();
  }
}
