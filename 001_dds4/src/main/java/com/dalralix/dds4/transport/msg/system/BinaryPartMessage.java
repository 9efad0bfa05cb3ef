/*
 * Carries one chunk of a byte stream as a protocol message: the bytes, the identifier of the
 * stream they belong to, and a flag set on the final chunk. The copy constructor duplicates the
 * byte array, so a copy can be changed without touching its source, while the setter and getter
 * hand over the array reference itself. Equality and hashing compare the bytes by content and also
 * defer to ProtocolMessage. Both toString forms render this message's own fields and then the
 * inherited ones, the second within a character limit.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerBinaryPartMessage;

import java.util.Arrays;

/**
 * Part of the binary message.
 */
@DirectHandler(DirectInvocationHandlerBinaryPartMessage.class)
public class BinaryPartMessage extends ProtocolMessage {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize as this class.
     */
    private static final long serialVersionUID = 111000001462269977L;

    public BinaryPartMessage() {
    }

    /**
     * Clone constructor. Clones properties of specified message.
     * @param object  object to clone
     */
    public BinaryPartMessage(BinaryPartMessage object) {
        super(object);

        // A null array is left null here. Otherwise a new array of the same length receives every
        // byte, so later writes to either message's bytes stay separate.
        if (object.data != null) {
            this.data = new byte[object.data.length];
            System.arraycopy(object.data, 0, this.data, 0, this.data.length);
        }
        this.streamId = object.streamId;
        this.eof = object.eof;
    }

    /**
     * Payload bytes of this chunk. The value may be null, and equals, hashCode and both toString
     * forms handle that case.
     */
    private byte[] data;

    /**
     * Identifies the stream the chunk belongs to; in equals a null id matches only another null
     * id.
     */
    private String streamId;

    /**
     * Tell that this is the last part.
     */
    private boolean eof;

    /**
     * @return the data
     */
    public byte[] getData() {
        // Returns the stored array without copying, so changes the caller makes show up in this
        // message and in its hash code.
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(byte[] data) {
        // Stores the reference as given; later writes by the caller to that array change this
        // message's equality and hash.
        this.data = data;
    }

    /**
     * @return the streamId
     */
    public String getStreamId() {
        return streamId;
    }

    /**
     * @param streamId the streamId to set
     */
    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * @return the eof
     */
    public boolean isEof() {
        return eof;
    }

    /**
     * @param eof the eof to set
     */
    public void setEof(boolean eof) {
        this.eof = eof;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BinaryPartMessage)) return false;
        // Inherited fields must match too, so two chunks with equal bytes but different
        // ProtocolMessage properties are unequal.
        if (!super.equals(o)) return false;

        BinaryPartMessage that = (BinaryPartMessage) o;

        // Arrays.equals compares contents, so two distinct arrays holding {1, 2} match, and two
        // null arrays match as well.
        if (!Arrays.equals(data, that.data)) return false;
        if (streamId != null ? !streamId.equals(that.streamId) : that.streamId != null) return false;
        if (eof != that.eof) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Arrays.hashCode folds the elements one by one; for example {1, 2} gives 31 × (31 × 1 +
        // 1) + 2 = 994, which keeps hashing consistent with the content-based equals.
        _result = 31 * _result + (data != null ? Arrays.hashCode(data) : 0);
        _result = 31 * _result + (streamId != null ? streamId.hashCode() : 0);
        _result = 31 * _result + (eof ? 1 : 0);
        return _result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<BinaryPartMessage(");
        // The first field printed has no leading comma; each later field is preceded by one.
        if (data != null) {
            sb.append("data");
            sb.append("=");
            sb.append(objectToString(data));
        }
        if (streamId != null) {
            sb.append(",");
            sb.append("streamId");
            sb.append("=");
            sb.append(objectToString(streamId));
        }
        {
            sb.append(",");
            sb.append("eof");
            sb.append("=");
            sb.append(objectToString(eof));
        }
        // Fields inherited from ProtocolMessage follow. They are read through their getters and
        // printed only when non-null.
        if (getSynchRequestId() != null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if (getUserId() != null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if (getRequestId() != null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode() != null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp() != null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    /**
     * Builds the same text as toString() but aims for at most length characters. A limit of 3 or
     * less returns an empty string, because the truncation step below computes originalLength - 3,
     * which would be negative for limits under 3.
     */
    public String toString(int length) {
        final int originalLength = length;
        if (length <= 3) {
            return "";
        }
        // The budget starts one above the limit and shrinks by each literal appended and each
        // value's rendered length, so every objectToString call gets what is left. For a limit of
        // 40 the prefix leaves 41 - 19 = 22, and "data=" leaves 17 for the bytes.
        ++length;
        StringBuilder sb = new StringBuilder();
        String str;
        str = "<BinaryPartMessage(";
        sb.append(str);
        length -= str.length();
        if (data != null) {
            sb.append("data");
            sb.append("=");
            length -= 5;
            str = objectToString(data, length);
            sb.append(str);
            length -= str.length();
        }
        if (streamId != null) {
            sb.append(",");
            --length;
            sb.append("streamId");
            sb.append("=");
            length -= 9;
            str = objectToString(streamId, length);
            sb.append(str);
            length -= str.length();
        }
        {
            sb.append(",");
            --length;
            sb.append("eof");
            sb.append("=");
            length -= 4;
            str = objectToString(eof, length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            --length;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId() != null) {
            sb.append(",");
            --length;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId() != null) {
            sb.append(",");
            --length;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            --length;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode() != null) {
            sb.append(",");
            --length;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            --length;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp() != null) {
            sb.append(",");
            --length;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -=  2;
        // When the text exceeds the limit, it is cut to originalLength - 3 characters and "..." is
        // appended, so the result is exactly the limit long. For example, 50 built characters with
        // a limit of 20 become 17 characters plus "...".
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
