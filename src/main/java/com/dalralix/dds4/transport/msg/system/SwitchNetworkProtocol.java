/*
 * Defines a message that carries one NetworkProtocol value on top of the request, user, account,
 * source and timestamp fields it reads from ProtocolMessage. The copy constructor, accessors,
 * equals and hashCode make up the value side, and equals and hashCode both build on the superclass
 * results. There are two string forms. One lists every non-null field. The other passes a
 * shrinking character budget to each objectToString call and then cuts the finished text to the
 * caller's limit, ending it with an ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerSwitchNetworkProtocol;
import com.dalralix.dds4.transport.msg.types.NetworkProtocol;

@DirectHandler(DirectInvocationHandlerSwitchNetworkProtocol.class)
public class SwitchNetworkProtocol extends ProtocolMessage {

  /**
   * The serialization id is fixed, so streams written by one build can still be read by another
   * while the fields stay compatible.
   */
  private static final long serialVersionUID = 111000000812394584L;
  private NetworkProtocol protocol;

  public SwitchNetworkProtocol() {
  }

  /**
   * Hands object to the superclass constructor, then shares the same protocol reference instead of
   * cloning it. A null argument throws a NullPointerException when object.protocol is read, if not
   * sooner.
   */
  public SwitchNetworkProtocol(SwitchNetworkProtocol object) {
    super(object);
    this.protocol = object.protocol;
  }

  public NetworkProtocol getProtocol() {
    return protocol;
  }

  public void setProtocol(NetworkProtocol protocol) {
    this.protocol = protocol;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so a subclass instance can compare equal, and a null o returns false here.
    if (!(o instanceof SwitchNetworkProtocol)) {
      return false;
    }
    if(!super.equals(o)) {
        return false;
    }
    SwitchNetworkProtocol that = (SwitchNetworkProtocol) o;
    // Null-safe comparison: two null protocols count as equal, while one null and one set do not.
    if (protocol != null? !protocol.equals(that.protocol): that.protocol != null) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // Folds protocol into the superclass hash with multiplier 31, and a null protocol adds 0, so
    // objects that are equal under equals get the same hash.
    result = prime * result + (protocol != null? protocol.hashCode(): 0);
    return result;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    // protocol is written without a leading comma, but each inherited field is written with one. A
    // message with no protocol but a synchRequestId therefore prints as
    // "<SwitchNetworkProtocol(,synchRequestId=...".
    sb.append("<SwitchNetworkProtocol(");
    if(protocol != null) {
      sb.append("protocol");
      sb.append("=");
      sb.append(objectToString(protocol));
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
    // A limit of 3 or less returns an empty string rather than a bare ellipsis.
    if(length <= 3) {
      return "";
    }
    int originalLength = length;
    length++;
    final StringBuilder sb = new StringBuilder();
    String str = "<SwitchNetworkProtocol(";
    sb.append(str);
    // length is only a running budget handed to each objectToString call, and the hard cap is the
    // check at the end.
    length -= str.length();
    if(protocol != null) {
      sb.append("protocol");
      sb.append("=");
      // 9 is the length of "protocol=". Each later constant is likewise its name plus "=", and the
      // comma is subtracted on its own.
      length -= 9;
      str = objectToString(protocol, length);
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
    // With toString(20), the 23-character prefix "<SwitchNetworkProtocol(" alone overruns the
    // limit. The text is cut to 17 characters plus "...", exactly 20, and text already within the
    // limit is returned whole.
    if(sb.length() > originalLength) {
      sb.setLength(originalLength-3);
      sb.append("...");
    }
    return sb.toString();
  }
}
