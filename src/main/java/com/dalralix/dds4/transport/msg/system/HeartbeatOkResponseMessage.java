/*
 * Holds six optional numeric readings on top of the inherited protocol-message state, and gives
 * them a copy constructor, value-based equals and hashCode, and two text forms. equals, hashCode
 * and toString apply the same null rule to every field, so a message built by the copy constructor
 * compares equal to its source and hashes alike. toString lists the fields that are set, and
 * toString(int) builds the same text while spending a character budget, handing each value
 * whatever budget remains and cutting the result to the limit. The instance's own fields are the
 * only state, and setters and getters may be called in any order.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerHeartbeatOkResponseMessage;

/**
 * Names the handler class used for this message type; the referenced class must exist under that
 * name.
 */
@DirectHandler(DirectInvocationHandlerHeartbeatOkResponseMessage.class)
public class HeartbeatOkResponseMessage extends ProtocolMessage {
    
    /**
     * Fixed serial version. Changing it makes instances serialized before the change fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 110999998713162216L;
    

    /**
     * All fields are boxed so that null means "not set". equals, hashCode and both toString
     * methods treat null as absent rather than as zero.
     */
    private Long requestTime;

    private Long receiveTime;

    private Long socketWriteInterval;

    private Double processCpuLoad;

    private Double systemCpuLoad;

    private Integer availableProcessors;
    
    /**
     * Leaves every field of this class null, so a fresh instance prints none of them and hashes
     * each of them as 0.
     */
    public HeartbeatOkResponseMessage() {
    }

    /**
     * Copy constructor. Long, Double and Integer are immutable, so sharing the source's references
     * is enough, and null fields stay null.
     */
    public HeartbeatOkResponseMessage(HeartbeatOkResponseMessage object) {
        // Inherited state is copied by the parent constructor before these fields. A null argument
        // fails with NullPointerException at the latest when its fields are read.
        super(object);
        this.requestTime = object.requestTime;
        this.receiveTime = object.receiveTime;
        this.socketWriteInterval = object.socketWriteInterval;
        this.processCpuLoad = object.processCpuLoad;
        this.systemCpuLoad = object.systemCpuLoad;
        this.availableProcessors = object.availableProcessors;
    }

    /**
     * Returns null when the value was never set or was cleared, and unboxing that result into a
     * primitive long throws NullPointerException. The other getters behave the same way.
     */
    public Long getRequestTime() {
        return this.requestTime;
    }

    /**
     * Accepts null, which clears the value so that it drops out of both toString forms.
     */
    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public Long getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Long getSocketWriteInterval() {
        return this.socketWriteInterval;
    }

    public void setSocketWriteInterval(Long socketWriteInterval) {
        this.socketWriteInterval = socketWriteInterval;
    }

    public Double getProcessCpuLoad() {
        return this.processCpuLoad;
    }

    public void setProcessCpuLoad(Double processCpuLoad) {
        this.processCpuLoad = processCpuLoad;
    }

    public Double getSystemCpuLoad() {
        return this.systemCpuLoad;
    }

    public void setSystemCpuLoad(Double systemCpuLoad) {
        this.systemCpuLoad = systemCpuLoad;
    }

    public Integer getAvailableProcessors() {
        return this.availableProcessors;
    }

    public void setAvailableProcessors(Integer availableProcessors) {
        this.availableProcessors = availableProcessors;
    }

    @Override
    public boolean equals(Object o) {
        // A null field equals only a null field. Inherited state is compared through super.equals
        // before any field here.
        if (this == o) {
            return true;
        }
        // A null argument fails this check and returns false. Instances of subclasses pass it and
        // go on to the field comparison.
        if (!(o instanceof HeartbeatOkResponseMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // The cast cannot fail because the instanceof check above has already passed.
        HeartbeatOkResponseMessage that = (HeartbeatOkResponseMessage) o;
        if (this.requestTime != null ? !this.requestTime.equals(that.requestTime) : that.requestTime != null) {
            return false;
        }
        if (this.receiveTime != null ? !this.receiveTime.equals(that.receiveTime) : that.receiveTime != null) {
            return false;
        }
        if (this.socketWriteInterval != null ? !this.socketWriteInterval.equals(that.socketWriteInterval) : that.socketWriteInterval != null) {
            return false;
        }
        // Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator on primitives.
        if (this.processCpuLoad != null ? !this.processCpuLoad.equals(that.processCpuLoad) : that.processCpuLoad != null) {
            return false;
        }
        if (this.systemCpuLoad != null ? !this.systemCpuLoad.equals(that.systemCpuLoad) : that.systemCpuLoad != null) {
            return false;
        }
        if (this.availableProcessors != null ? !this.availableProcessors.equals(that.availableProcessors) : that.availableProcessors != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next field, so the same
        // values in different fields give different results.
        int prime = 31;
        // Starts from the inherited hash and folds in each field, with null counting as 0, so
        // equal messages always hash alike.
        int result = super.hashCode();
        // Long.hashCode XORs the high and low 32 bits, so two times that differ only in their
        // upper bits still hash apart.
        result = prime * result + (this.requestTime != null ? this.requestTime.hashCode() : 0);
        result = prime * result + (this.receiveTime != null ? this.receiveTime.hashCode() : 0);
        result = prime * result + (this.socketWriteInterval != null ? this.socketWriteInterval.hashCode() : 0);
        // Double.hashCode is derived from doubleToLongBits, so NaN always hashes alike and 0.0 and
        // -0.0 hash apart, which matches the Double.equals rule used in equals.
        result = prime * result + (this.processCpuLoad != null ? this.processCpuLoad.hashCode() : 0);
        result = prime * result + (this.systemCpuLoad != null ? this.systemCpuLoad.hashCode() : 0);
        result = prime * result + (this.availableProcessors != null ? this.availableProcessors.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Writes this class's fields first, then the inherited ones in a fixed order, and skips
        // every null value.
        StringBuilder sb = new StringBuilder();
        sb.append("<HeartbeatOkResponseMessage(");
        // Only requestTime is written without a leading comma. When it is null, the first field
        // that is set still starts with a comma, so the text begins
        // "<HeartbeatOkResponseMessage(,".
        if (this.requestTime != null) {
            sb.append("requestTime");
            sb.append("=");
            sb.append(objectToString(this.requestTime));
        }
        if (this.receiveTime != null) {
            sb.append(",");
            sb.append("receiveTime");
            sb.append("=");
            sb.append(objectToString(this.receiveTime));
        }
        if (this.socketWriteInterval != null) {
            sb.append(",");
            sb.append("socketWriteInterval");
            sb.append("=");
            sb.append(objectToString(this.socketWriteInterval));
        }
        if (this.processCpuLoad != null) {
            sb.append(",");
            sb.append("processCpuLoad");
            sb.append("=");
            sb.append(objectToString(this.processCpuLoad));
        }
        if (this.systemCpuLoad != null) {
            sb.append(",");
            sb.append("systemCpuLoad");
            sb.append("=");
            sb.append(objectToString(this.systemCpuLoad));
        }
        if (this.availableProcessors != null) {
            sb.append(",");
            sb.append("availableProcessors");
            sb.append("=");
            sb.append(objectToString(this.availableProcessors));
        }
        // Inherited values are read through their getters, so a subclass that overrides one of
        // them changes what is printed here.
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
        // If every field is null, the result is "<HeartbeatOkResponseMessage()>".
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        // Same layout as toString(), but bounded to length characters. The label cost of each
        // field comes off the remaining budget, and what is left is passed to objectToString for
        // the value.
        int originalLength = length;
        // A limit of 3 or less gives an empty string. This also keeps originalLength - 3 from
        // going negative in setLength below.
        if (length <= 3) {
            return "";
        }
        // The running budget starts one above the limit. Only the final check against
        // originalLength decides truncation, so this budget only steers how much text each value
        // may produce. For example, a limit of 100 gives 101 here.
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<HeartbeatOkResponseMessage(";
        sb.append(str);
        // The prefix is 28 characters, so a limit of 100 leaves a budget of 73 after this step.
        length -= str.length();
        if (this.requestTime != null) {
            sb.append("requestTime");
            sb.append("=");
            // Each constant is the label length plus the "=", for example "requestTime=" is 12
            // characters and "socketWriteInterval=" is 20. Renaming a field needs its constant
            // changed to match.
            length -= 12;
            // Continuing the example, 73 minus 12 leaves 61, which is passed as the most this
            // value's text should use.
            str = objectToString(this.requestTime, length);
            sb.append(str);
            // The value's actual length is subtracted, not the budget it was offered. A short
            // value therefore leaves more room for the fields that follow, and a long one can push
            // the budget to zero or below. Labels are still appended in full after that point.
            length -= str.length();
        }
        if (this.receiveTime != null) {
            sb.append(",");
            // The separating comma is charged on its own, apart from the label constant below.
            length -= 1;
            sb.append("receiveTime");
            sb.append("=");
            length -= 12;
            str = objectToString(this.receiveTime, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.socketWriteInterval != null) {
            sb.append(",");
            length -= 1;
            sb.append("socketWriteInterval");
            sb.append("=");
            length -= 20;
            str = objectToString(this.socketWriteInterval, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.processCpuLoad != null) {
            sb.append(",");
            length -= 1;
            sb.append("processCpuLoad");
            sb.append("=");
            length -= 15;
            str = objectToString(this.processCpuLoad, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.systemCpuLoad != null) {
            sb.append(",");
            length -= 1;
            sb.append("systemCpuLoad");
            sb.append("=");
            length -= 14;
            str = objectToString(this.systemCpuLoad, length);
            sb.append(str);
            length -= str.length();
        }
        if (this.availableProcessors != null) {
            sb.append(",");
            length -= 1;
            sb.append("availableProcessors");
            sb.append("=");
            length -= 20;
            str = objectToString(this.availableProcessors, length);
            sb.append(str);
            length -= str.length();
        }
        // Inherited fields are charged by the same rule: 1 for the comma plus label length and
        // "=", giving 15, 7, 10, 15, 11, 18 and 10 in the order they appear.
        if (this.getSynchRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getUserId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(this.getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getRequestId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getAccountLoginId() != null) {
            sb.append(",");
            length -= 1;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(this.getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceNode() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(this.getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getSourceServiceType() != null) {
            sb.append(",");
            length -= 1;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(this.getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (this.getTimestamp() != null) {
            sb.append(",");
            length -= 1;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(this.getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // Over the limit, the text is cut so that "..." fits exactly. For example, length 40 with
        // a 55-character result keeps 37 characters plus "...", which gives 40.
        if (sb.length() > originalLength) {
            // The cut applies to the whole builder, labels included, so the returned text never
            // exceeds originalLength whatever each value used.
            sb.setLength((originalLength - 3));
            sb.append("...");
        }
        // A result at or under the limit is returned unchanged and carries no "...".
        return sb.toString();
    }
}
