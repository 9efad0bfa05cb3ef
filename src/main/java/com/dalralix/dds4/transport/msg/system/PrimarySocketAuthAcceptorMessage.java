/*
 * Carries a parent session id together with a count of primary sessions and the index of one of
 * them, added to the header fields inherited from ProtocolMessage. Count and index both start at
 * 1, so a message left unset after the no-argument constructor reports count 1 and index 1. The
 * copy constructor, equals, hashCode and both toString variants each cover the three own fields
 * plus the inherited ones, and all of them must change together when a field is added.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerPrimarySocketAuthAcceptorMessage;

@DirectHandler(DirectInvocationHandlerPrimarySocketAuthAcceptorMessage.class)
public class PrimarySocketAuthAcceptorMessage extends ProtocolMessage {

    private static final long serialVersionUID = 110999998329908345L;

    private String parentSessionId;
    /**
     * Defaults to 1, not 0. The setters accept any int, including 0, negative values, or an index
     * above the count, and nothing here checks count and index against each other.
     */
    private int primarySessionCount = 1;
    private int primarySessionIndex = 1;

    public PrimarySocketAuthAcceptorMessage() {
    }

    /**
     * Copies the header fields through ProtocolMessage and the own fields directly.
     * parentSessionId is a String, which is immutable, so sharing the reference is enough for the
     * copy to stay independent.
     */
    public PrimarySocketAuthAcceptorMessage(PrimarySocketAuthAcceptorMessage object) {
        // Base object
        super(object);
        this.parentSessionId = object.parentSessionId;
        this.primarySessionCount = object.primarySessionCount;
        this.primarySessionIndex = object.primarySessionIndex;
    }

    public String getParentSessionId() {
        return parentSessionId;
    }
    public void setParentSessionId(String parentSessionId) {
        this.parentSessionId = parentSessionId;
    }
    public int getPrimarySessionCount() {
        return primarySessionCount;
    }
    public void setPrimarySessionCount(int primarySessionCount) {
        this.primarySessionCount = primarySessionCount;
    }
    public int getPrimarySessionIndex() {
        return primarySessionIndex;
    }
    public void setPrimarySessionIndex(int primarySessionIndex) {
        this.primarySessionIndex = primarySessionIndex;
    }

    /**
     * After the type check and the inherited comparison, parentSessionId is compared without risk
     * of a null dereference: two nulls match, a null and a value do not, and otherwise
     * String.equals decides.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PrimarySocketAuthAcceptorMessage)) return false;
      if (!super.equals(o)) return false;
      PrimarySocketAuthAcceptorMessage that = (PrimarySocketAuthAcceptorMessage) o;
      if (this.parentSessionId != null ? !this.parentSessionId.equals(that.parentSessionId):that.parentSessionId != null) return false;
      if (this.primarySessionCount != that.primarySessionCount) return false;
      if (this.primarySessionIndex != that.primarySessionIndex) return false;
      return true;
    }

    /**
     * Each int is added unchanged after the running result is multiplied by 31, and a null
     * parentSessionId contributes 0. Example with an inherited hash of 0, a null session id, count
     * 1 and index 1: 31*0+0 = 0, then 31*0+1 = 1, then 31*1+1 = 32.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = super.hashCode();
      result = prime * result + (this.parentSessionId != null ? this.parentSessionId.hashCode():0);
      result = prime * result + this.primarySessionCount;
      result = prime * result + this.primarySessionIndex;
      return result;
    }

    /**
     * parentSessionId is printed only when it is non-null and has no leading comma. Both counts
     * are always printed, each with one. The inherited fields follow in a fixed order, and counter
     * is left out.
     */
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("<PrimarySocketAuthAcceptorMessage(");
      if (parentSessionId != null) {
          sb.append("parentSessionId").append("=").append(objectToString(parentSessionId));
      }
      sb.append(",").append("primarySessionCount").append("=").append(objectToString(primarySessionCount));
      sb.append(",").append("primarySessionIndex").append("=").append(objectToString(primarySessionIndex));
      if (this.getSynchRequestId() != null) {
          sb.append(",").append("synchRequestId").append("=").append(objectToString(this.getSynchRequestId()));
      }
      if (this.getUserId() != null) {
          sb.append(",").append("userId").append("=").append(objectToString(this.getUserId()));
      }
      if (this.getRequestId() != null) {
          sb.append(",").append("requestId").append("=").append(objectToString(this.getRequestId()));
      }
      if (this.getAccountLoginId() != null) {
          sb.append(",").append("accountLoginId").append("=").append(objectToString(this.getAccountLoginId()));
      }
      if (this.getSourceNode() != null) {
          sb.append(",").append("sourceNode").append("=").append(objectToString(this.getSourceNode()));
      }
      if (this.getSourceServiceType() != null) {
          sb.append(",").append("sourceServiceType").append("=").append(objectToString(this.getSourceServiceType()));
      }
      if (this.getTimestamp() != null) {
          sb.append(",").append("timestamp").append("=").append(objectToString(this.getTimestamp()));
      }

      sb.append(")>");
      return sb.toString();
    }

    /**
     * Uses the same budget scheme as PingResponseMessage.toString(int). The running length starts
     * one above the limit and drops by each name-plus-'=' constant and each value, and the
     * remainder limits the next objectToString call. Example: length 20 keeps the first 17
     * characters of the 34-character header and returns '<PrimarySocketAut...'.
     */
    @Override
    public String toString(int length) {
      int originalLength = length;
      // A limit of 3 or less returns an empty string. Below 3, the truncation step would otherwise
      // hand a negative value to setLength, which throws.
      if (length <= 3) {
        return "";
      }
      length++;
      StringBuilder sb = new StringBuilder();
      String header = "<PrimarySocketAuthAcceptorMessage(";
      sb.append(header);
      length -= header.length();
      if (parentSessionId != null) {
          sb.append("parentSessionId").append("=");
          // 16 is the length of 'parentSessionId' (15) plus one for '='. No comma is counted
          // because this is the first field written.
          length -= 16;
          String value = objectToString(parentSessionId, length);
          sb.append(value);
          length -= value.length();
      }
      sb.append(",");
      length--;
      sb.append("primarySessionCount").append("=");
      // 20 is the length of 'primarySessionCount' (19) plus one for '='. The same holds for
      // primarySessionIndex below.
      length -= 20;
      // The earlier value variable was scoped to the if block, so a new one is declared here.
      String value = objectToString(primarySessionCount, length);
      sb.append(value);
      length -= value.length();
      sb.append(",");
      length--;
      sb.append("primarySessionIndex").append("=");
      length -= 20;
      value = objectToString(primarySessionIndex, length);
      sb.append(value);
      length -= value.length();
      if (this.getSynchRequestId() != null) {
          sb.append(",");
          length--;
          sb.append("synchRequestId").append("=");
          length -= 15;
          value = objectToString(this.getSynchRequestId(), length);
          sb.append(value);
          length -= value.length();
      }
      if (this.getUserId() != null) {
          sb.append(",");
          length--;
          sb.append("userId").append("=");
          length -= 7;
          value = objectToString(this.getUserId(), length);
          sb.append(value);
          length -= value.length();
      }
      if (this.getRequestId() != null) {
          sb.append(",");
          length--;
          sb.append("requestId").append("=");
          length -= 10;
          value = objectToString(this.getRequestId(), length);
          sb.append(value);
          length -= value.length();
      }
      if (this.getAccountLoginId() != null) {
          sb.append(",");
          length--;
          sb.append("accountLoginId").append("=");
          length -= 15;
          value = objectToString(this.getAccountLoginId(), length);
          sb.append(value);
          length -= value.length();
      }
      if (this.getSourceNode() != null) {
          sb.append(",");
          length--;
          sb.append("sourceNode").append("=");
          length -= 11;
          value = objectToString(this.getSourceNode(), length);
          sb.append(value);
          length -= value.length();
      }
      if (this.getSourceServiceType() != null) {
          sb.append(",");
          length--;
          sb.append("sourceServiceType").append("=");
          length -= 18;
          value = objectToString(this.getSourceServiceType(), length);
          sb.append(value);
          length -= value.length();
      }
      if (this.getTimestamp() != null) {
          sb.append(",");
          length--;
          sb.append("timestamp").append("=");
          length -= 10;
          value = objectToString(this.getTimestamp(), length);
          sb.append(value);
          length -= value.length();
      }

      sb.append(")>");
      length -= 2;
      // Cutting to originalLength - 3 and adding the three-character '...' makes a truncated
      // result exactly originalLength long.
      if (sb.length() > originalLength) {
        sb.setLength(originalLength - 3);
        sb.append("...");
      }
      return sb.toString();
    }

}
