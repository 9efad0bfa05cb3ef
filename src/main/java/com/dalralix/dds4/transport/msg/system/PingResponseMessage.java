/*
 * Carries the reply to a ping: two long time values and an optional byte payload, added to the
 * header fields inherited from ProtocolMessage. The copy constructor, equals, hashCode and both
 * toString variants each combine these three fields with the inherited ones, so a field added here
 * must be added to all five together. equals and hashCode both treat the payload by its content
 * rather than by array identity, which keeps them consistent with each other.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerPingResponseMessage;

import java.util.Arrays;

@DirectHandler(DirectInvocationHandlerPingResponseMessage.class)
public class PingResponseMessage extends ProtocolMessage {

    private static final long serialVersionUID = 111000002129468794L;

    private long requestTime;
    private long receiveTime;
    /**
     * Optional payload; when it is null, both toString variants leave the pingData entry out and
     * hashCode adds 0 for it.
     */
    private byte[] pingData;

    public PingResponseMessage() {
    }

    /**
     * Builds an independent copy. The ProtocolMessage constructor copies the header fields, the
     * two longs are copied by value, and pingData goes into a fresh array of the same length, so
     * later writes to the source's array leave this copy unchanged. A null source payload stays
     * null.
     */
    public PingResponseMessage(PingResponseMessage object) {
        // Base object
        super(object);
        this.requestTime = object.requestTime;
        this.receiveTime = object.receiveTime;
        if (object.pingData != null) {
            this.pingData = new byte[object.pingData.length];
            System.arraycopy(object.pingData, 0, this.pingData, 0, this.pingData.length);
        }
    }

    public long getRequestTime() {
        return requestTime;
    }
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }
    public long getReceiveTime() {
        return receiveTime;
    }
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
    /**
     * Returns the stored array itself, not a copy, so writing to the result changes this message
     * and what its equals and hashCode report.
     */
    public byte[] getPingData() {
        return pingData;
    }
    /**
     * Keeps the caller's array by reference, so later changes to that array show up in this
     * message; only the copy constructor makes a separate array.
     */
    public void setPingData(byte[] pingData) {
        this.pingData = pingData;
    }

    /**
     * Checks the type first, then the inherited header fields via ProtocolMessage.equals, then the
     * own fields. pingData is compared element by element, so two distinct arrays holding the same
     * bytes are equal, and two null payloads are equal too.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PingResponseMessage)) return false;
      if (!super.equals(o)) return false;
      PingResponseMessage that = (PingResponseMessage) o;
      if (this.requestTime != that.requestTime) return false;
      if (this.receiveTime != that.receiveTime) return false;
      if (!Arrays.equals(this.pingData, that.pingData)) return false;
      return true;
    }

    /**
     * Starts from the inherited hash and folds in each own field with multiplier 31. Each long is
     * reduced to an int by XOR-ing its high 32 bits into its low 32 bits: requestTime 4294967296
     * (1L<<32) gives 4294967296 ^ 1 = 4294967297, whose low 32 bits are 1. The payload goes
     * through Arrays.hashCode, which matches the content comparison in equals.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = super.hashCode();
      result = prime * result + (int) (this.requestTime^(this.requestTime>>>32));
      result = prime * result + (int) (this.receiveTime^(this.receiveTime>>>32));
      result = prime * result + (this.pingData != null ? Arrays.hashCode(this.pingData):0);
      return result;
    }

    /**
     * Always prints requestTime and receiveTime, then each non-null optional field with a leading
     * comma. The inherited counter is not printed, even though equals and hashCode use it.
     */
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("<PingResponseMessage(");
      sb.append("requestTime").append("=").append(objectToString(requestTime));
      sb.append(",").append("receiveTime").append("=").append(objectToString(receiveTime));
      if (pingData != null) {
          sb.append(",").append("pingData").append("=").append(objectToString(pingData));
      }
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
     * Returns a rendering no longer than length characters. A running budget starts one above
     * length and drops by each name-plus-'=' piece and by each value written; what remains is
     * passed to objectToString as the limit for the next value. Example: length 10 cuts the
     * 21-character header and returns '<PingRe...'.
     */
    @Override
    public String toString(int length) {
      int originalLength = length;
      // Limits of 3 or less return an empty string. For limits below 3 this also keeps the
      // setLength call further down from receiving a negative argument, which would throw.
      if (length <= 3) {
        return "";
      }
      length++;
      StringBuilder sb = new StringBuilder();
      String header = "<PingResponseMessage(";
      sb.append(header);
      length -= header.length();
      sb.append("requestTime").append("=");
      // 12 is the length of 'requestTime' (11) plus one for '='. Each later constant is the same
      // field-name length plus one, so renaming a field means updating its constant.
      length -= 12;
      String value = objectToString(requestTime, length);
      sb.append(value);
      length -= value.length();
      sb.append(",");
      length--;
      sb.append("receiveTime").append("=");
      length -= 12;
      value = objectToString(receiveTime, length);
      sb.append(value);
      length -= value.length();
      if (pingData != null) {
          sb.append(",");
          length--;
          sb.append("pingData").append("=");
          length -= 9;
          value = objectToString(pingData, length);
          sb.append(value);
          length -= value.length();
      }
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
      // Truncation depends on the real builder length, not on the running budget. A result that
      // grew too long is cut to originalLength - 3 characters and given the three-character '...',
      // so it ends up exactly originalLength long even if a value came back longer than its
      // budget.
      if (sb.length() > originalLength) {
        sb.setLength(originalLength - 3);
        sb.append("...");
      }
      return sb.toString();
    }

}
