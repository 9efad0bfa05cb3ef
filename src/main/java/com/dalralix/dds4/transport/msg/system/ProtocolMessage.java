/*
 * Holds the header fields that the shown message classes extend: synchRequestId, the user, request
 * and account login ids, the source node and service type, a timestamp and a counter. Each of
 * these is a nullable String or Long. PingResponseMessage and PrimarySocketAuthAcceptorMessage
 * build on this class by calling its copy constructor and equals and by reading these fields
 * through the getters in their toString output. Every field takes part in equals and hashCode, but
 * counter is left out of both toString variants.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.BinaryProtocolMessage;
import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerProtocolMessage;

@DirectHandler(DirectInvocationHandlerProtocolMessage.class)
public class ProtocolMessage extends BinaryProtocolMessage {

    private static final long serialVersionUID = 110999998656057877L;

    /**
     * All header fields are objects and may be null. The toString methods skip null ones, and
     * equals and hashCode treat null as a distinct value.
     */
    private Long synchRequestId;
    private String userId;
    private String requestId;
    private String accountLoginId;
    private String sourceNode;
    private String sourceServiceType;
    private Long timestamp;
    /**
     * Compared in equals and hashed in hashCode but omitted from both toString methods, so two
     * messages that print the same can still differ here.
     */
    private Long counter;

    public ProtocolMessage() {
    }

    /**
     * Copies every field by reference. All of them are String or Long, which are immutable, so the
     * copy does not change when the source is later modified through its setters.
     */
    public ProtocolMessage(ProtocolMessage object) {
        // Base object
        super(object);
        this.synchRequestId = object.synchRequestId;
        this.userId = object.userId;
        this.requestId = object.requestId;
        this.accountLoginId = object.accountLoginId;
        this.sourceNode = object.sourceNode;
        this.sourceServiceType = object.sourceServiceType;
        this.timestamp = object.timestamp;
        this.counter = object.counter;
    }

    public Long getSynchRequestId() {
        return synchRequestId;
    }
    public void setSynchRequestId(Long synchRequestId) {
        this.synchRequestId = synchRequestId;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getRequestId() {
        return requestId;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    public String getAccountLoginId() {
        return accountLoginId;
    }
    public void setAccountLoginId(String accountLoginId) {
        this.accountLoginId = accountLoginId;
    }
    public String getSourceNode() {
        return sourceNode;
    }
    public void setSourceNode(String sourceNode) {
        this.sourceNode = sourceNode;
    }
    public String getSourceServiceType() {
        return sourceServiceType;
    }
    public void setSourceServiceType(String sourceServiceType) {
        this.sourceServiceType = sourceServiceType;
    }
    public Long getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    public Long getCounter() {
        return counter;
    }
    public void setCounter(Long counter) {
        this.counter = counter;
    }

    /**
     * Compares each of the eight fields so that a null field causes no exception: two fields match
     * when both are null or when equals holds. There is no super.equals call, so state held by
     * BinaryProtocolMessage is not compared. The two subclasses call this method after their own
     * instanceof check.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProtocolMessage)) return false;
      ProtocolMessage that = (ProtocolMessage) o;
      if (this.synchRequestId != null ? !this.synchRequestId.equals(that.synchRequestId):that.synchRequestId != null) return false;
      if (this.userId != null ? !this.userId.equals(that.userId):that.userId != null) return false;
      if (this.requestId != null ? !this.requestId.equals(that.requestId):that.requestId != null) return false;
      if (this.accountLoginId != null ? !this.accountLoginId.equals(that.accountLoginId):that.accountLoginId != null) return false;
      if (this.sourceNode != null ? !this.sourceNode.equals(that.sourceNode):that.sourceNode != null) return false;
      if (this.sourceServiceType != null ? !this.sourceServiceType.equals(that.sourceServiceType):that.sourceServiceType != null) return false;
      if (this.timestamp != null ? !this.timestamp.equals(that.timestamp):that.timestamp != null) return false;
      if (this.counter != null ? !this.counter.equals(that.counter):that.counter != null) return false;
      return true;
    }

    /**
     * Starts at 0 rather than at a superclass hash, which matches equals ignoring superclass
     * state. It then folds the eight fields in with multiplier 31, each null field counting 0.
     * With every field null the result is 0, since each step gives 31*0+0.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 0;
      result = prime * result + (this.synchRequestId != null ? this.synchRequestId.hashCode():0);
      result = prime * result + (this.userId != null ? this.userId.hashCode():0);
      result = prime * result + (this.requestId != null ? this.requestId.hashCode():0);
      result = prime * result + (this.accountLoginId != null ? this.accountLoginId.hashCode():0);
      result = prime * result + (this.sourceNode != null ? this.sourceNode.hashCode():0);
      result = prime * result + (this.sourceServiceType != null ? this.sourceServiceType.hashCode():0);
      result = prime * result + (this.timestamp != null ? this.timestamp.hashCode():0);
      result = prime * result + (this.counter != null ? this.counter.hashCode():0);
      return result;
    }

    /**
     * synchRequestId is written without a comma and every later non-null field with a leading one.
     * Null fields are skipped entirely, and counter is never printed.
     */
    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("<ProtocolMessage(");
      if (synchRequestId != null) {
          sb.append("synchRequestId").append("=").append(objectToString(synchRequestId));
      }
      if (userId != null) {
          sb.append(",").append("userId").append("=").append(objectToString(userId));
      }
      if (requestId != null) {
          sb.append(",").append("requestId").append("=").append(objectToString(requestId));
      }
      if (accountLoginId != null) {
          sb.append(",").append("accountLoginId").append("=").append(objectToString(accountLoginId));
      }
      if (sourceNode != null) {
          sb.append(",").append("sourceNode").append("=").append(objectToString(sourceNode));
      }
      if (sourceServiceType != null) {
          sb.append(",").append("sourceServiceType").append("=").append(objectToString(sourceServiceType));
      }
      if (timestamp != null) {
          sb.append(",").append("timestamp").append("=").append(objectToString(timestamp));
      }

      sb.append(")>");
      return sb.toString();
    }

    /**
     * Renders like toString but within length characters. A running count starts one above length
     * and is reduced by each fixed piece of text and each value; what is left becomes the size
     * limit passed to objectToString for the next value. Example: length 12 against the
     * 17-character header '<ProtocolMessage(' returns '<Protocol...'.
     */
    public String toString(int length) {
      int originalLength = length;
      // Limits of 3 or less give an empty string. This also stops the setLength argument below
      // from going negative, which would throw.
      if (length <= 3) {
        return "";
      }
      length++;
      StringBuilder sb = new StringBuilder();
      String header = "<ProtocolMessage(";
      sb.append(header);
      length -= header.length();
      String value;
      if (synchRequestId != null) {
          sb.append("synchRequestId").append("=");
          // 15 is the length of 'synchRequestId' (14) plus one for '='. No comma is counted
          // because this field is written first.
          length -= 15;
          value = objectToString(synchRequestId, length);
          sb.append(value);
          length -= value.length();
      }
      if (userId != null) {
          sb.append(",");
          length--;
          sb.append("userId").append("=");
          length -= 7;
          value = objectToString(userId, length);
          sb.append(value);
          length -= value.length();
      }
      if (requestId != null) {
          sb.append(",");
          length--;
          sb.append("requestId").append("=");
          length -= 10;
          value = objectToString(requestId, length);
          sb.append(value);
          length -= value.length();
      }
      if (accountLoginId != null) {
          sb.append(",");
          length--;
          sb.append("accountLoginId").append("=");
          length -= 15;
          value = objectToString(accountLoginId, length);
          sb.append(value);
          length -= value.length();
      }
      if (sourceNode != null) {
          sb.append(",");
          length--;
          sb.append("sourceNode").append("=");
          length -= 11;
          value = objectToString(sourceNode, length);
          sb.append(value);
          length -= value.length();
      }
      if (sourceServiceType != null) {
          sb.append(",");
          length--;
          sb.append("sourceServiceType").append("=");
          length -= 18;
          value = objectToString(sourceServiceType, length);
          sb.append(value);
          length -= value.length();
      }
      if (timestamp != null) {
          sb.append(",");
          length--;
          sb.append("timestamp").append("=");
          length -= 10;
          value = objectToString(timestamp, length);
          sb.append(value);
          length -= value.length();
      }

      sb.append(")>");
      length -= 2;
      // The check uses the real builder length, so the result stays within originalLength even if
      // a value came back longer than its budget. An over-long result is cut to length - 3
      // characters and '...' is appended.
      if (sb.length() > originalLength) {
        sb.setLength(originalLength - 3);
        sb.append("...");
      }
      return sb.toString();
    }

}
