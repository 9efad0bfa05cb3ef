/*
 * Message carrying one chunk of binary data for a stream named by streamId, plus an eof flag, on
 * top of the ProtocolMessage fields. The copy constructor copies the byte array deeply, while the
 * setter and getter share the caller's array. equals and hashCode compare the bytes by content
 * through java.util.Arrays, so two parts holding identical data are equal. Both toString forms use
 * the same field order and always print eof, because a primitive boolean cannot be absent.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerBinaryPartMessage;

import java.util.Arrays;

@DirectHandler(DirectInvocationHandlerBinaryPartMessage.class)
public class BinaryPartMessage extends ProtocolMessage{
    private static final long serialVersionUID = 111000001462269977L;

    private byte[] data;
    private String streamId;
    private boolean eof;

    public BinaryPartMessage(){}

    /**
     * Allocates a new array of the same length and copies every byte, so later writes to either
     * message's data do not show in the other. A null source array leaves data null. streamId is
     * an immutable String and needs no copy.
     */
    public BinaryPartMessage(BinaryPartMessage object){
        super(object);
        if(object.data != null){
        	this.data = new byte[object.data.length];
            System.arraycopy(object.data, 0, data, 0, data.length);
        }
        this.streamId = object.streamId;
        this.eof = object.eof;
    }

    /**
     * Returns the internal array itself, so writing to it changes this message's content, its
     * equals result and its hash.
     */
    public byte[] getData(){
        return this.data;
    }

    /**
     * Keeps the caller's array without copying it, so the caller's later writes show in this
     * message.
     */
    public void setData(byte[] data){
        this.data = data;
    }
    public String getStreamId(){
        return this.streamId;
    }

    public void setStreamId(String streamId){
        this.streamId = streamId;
    }
    public boolean isEof(){
        return this.eof;
    }

    public void setEof(boolean eof){
        this.eof = eof;
    }

    public boolean equals(Object o){
        if(this == o) return true;
        if(!(o instanceof BinaryPartMessage)) return false;
        if(!super.equals(o))return false;
        BinaryPartMessage that = (BinaryPartMessage)o;
        // Arrays.equals compares the length and each byte, so two distinct arrays with the same
        // content count as equal, where the array's own equals would compare references.
        if(data != null ? !Arrays.equals(data,that.data) : that.data != null) return false;
        if(streamId != null ? !streamId.equals(that.streamId) : that.streamId != null) return false;
        if(eof != that.eof) return false;
        return true;
    }

    public int hashCode(){
        final int prime = 31;
        int result = super.hashCode();
        // Arrays.hashCode hashes the content, matching the Arrays.equals test in equals. The eof
        // term below adds 1 when true and 0 when false.
        result = prime * result + (data != null ? Arrays.hashCode(data) : 0);
        result = prime * result + (streamId != null ? streamId.hashCode() : 0);
        result = prime * result + (eof ? 1 : 0);
        return result;
    }

    /**
     * Prints data, streamId and eof, then the inherited fields, each non-null one as name=value.
     * eof is printed unconditionally with a leading comma.
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder();
        sb.append("<BinaryPartMessage(");

        if(data != null){
            sb.append("data");
            sb.append("=");
            sb.append(objectToString(data));
        }
        if(streamId != null){
            sb.append(",");
            sb.append("streamId");
            sb.append("=");
            sb.append(objectToString(streamId));
        }
        sb.append(",");
        sb.append("eof");
        sb.append("=");
        sb.append(objectToString(eof));
        if(getSynchRequestId() != null){
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }

        if(getUserId() != null){
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }

        if(getRequestId() != null){
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }

        if(getAccountLoginId() != null){
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }

        if(getSourceNode() != null){
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }

        if(getSourceServiceType() != null){
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }

        if(getTimestamp() != null){
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }

        sb.append(")>");

        return sb.toString();
    }
 


    /**
     * Capped rendering that follows the same scheme as the other message types. A cap of 3 or less
     * returns empty. Otherwise the budget is spent on labels, separators and values in field
     * order, and the text is cut to cap minus three plus "..." when it is longer than the cap. The
     * fixed wrapper "<BinaryPartMessage(" plus ")>" is 21 characters, so a cap of 10 gives
     * "<Binary...".
     */
    public String toString(int length){
        int originalLength = length;
        if(length <= 3){
            return "";
        }
        length ++;
        String str;

        final StringBuilder sb = new StringBuilder();
        str = "<BinaryPartMessage(";
        sb.append(str);
        length -=str.length();

        if(data != null){
            sb.append("data");
            sb.append("=");
            // 5 is the length of "data=". data is the first field, so no comma is charged before
            // it.
            length -= 5;
            str = objectToString(data, length);
            sb.append(str);
            length -=str.length();
        }
        if(streamId != null){
            sb.append(",");
            length --;
            sb.append("streamId");
            sb.append("=");
            // 9 is the length of "streamId=", with the comma counted just above.
            length -= 9;
            str = objectToString(streamId, length);
            sb.append(str);
            length -=str.length();
        }
        // eof has no null check, so its comma, "eof=" (4 characters) and value are always charged
        // to the budget.
        sb.append(",");
        length --;
        sb.append("eof");
        sb.append("=");
        length -= 4;
        str = objectToString(eof, length);
        sb.append(str);
        length -=str.length();
        if(getSynchRequestId() != null){
            sb.append(",");
            length --;
            sb.append("synchRequestId");
            sb.append("=");
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getUserId() != null){
            sb.append(",");
            length --;
            sb.append("userId");
            sb.append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getRequestId() != null){
            sb.append(",");
            length --;
            sb.append("requestId");
            sb.append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getAccountLoginId() != null){
            sb.append(",");
            length --;
            sb.append("accountLoginId");
            sb.append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getSourceNode() != null){
            sb.append(",");
            length --;
            sb.append("sourceNode");
            sb.append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getSourceServiceType() != null){
            sb.append(",");
            length --;
            sb.append("sourceServiceType");
            sb.append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -=str.length();
        }
        if(getTimestamp() != null){
            sb.append(",");
            length --;
            sb.append("timestamp");
            sb.append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -=str.length();
        }
        sb.append(")>");
        length -= 2;
        // Truncation depends only on the built length, not on the remaining budget, so the
        // ellipsis appears exactly when the full text exceeds the cap.
        if(sb.length() > originalLength){
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
