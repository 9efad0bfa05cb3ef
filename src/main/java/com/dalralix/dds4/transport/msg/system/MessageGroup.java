/*
 * Bundles a list of ProtocolMessage objects into one message, on top of the fields ProtocolMessage
 * carries. The copy constructor, equals and hashCode start from the superclass, then handle the
 * list. equals and hashCode rely on List.equals and List.hashCode, so groups compare element by
 * element in order. toString lists the non-null fields, and toString(int) does the same within a
 * character budget, ending in "..." when the text exceeds the width.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerMessageGroup;

import java.util.List;

/**
 * Several messages sent as one.
 */
@DirectHandler(DirectInvocationHandlerMessageGroup.class)
public class MessageGroup extends ProtocolMessage {

    private static final long serialVersionUID = 110999998512370512L;

    /**
     * May be null; equals, hashCode and both toString forms handle that case.
     */
    private List<ProtocolMessage> messages;

    public MessageGroup() {
    }

    public MessageGroup(MessageGroup object) {
        super(object);
        // The copy refers to the same list object as the source, so adding to or removing from one
        // group's list shows in the other.
        this.messages = object.messages;
    }

    public List<ProtocolMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ProtocolMessage> messages) {
        this.messages = messages;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageGroup)) return false;
        if (!super.equals(o)) return false;

        MessageGroup that = (MessageGroup) o;

        // List.equals compares the size and each element in order, so each contained message's
        // equals decides the result. Two null lists are equal.
        if (messages != null ? !messages.equals(that.messages) : that.messages != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // List.hashCode combines the element hashes in order, which matches the element-wise
        // equals above.
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<MessageGroup(");
        // The list is written first with no leading comma; each inherited field adds its own
        // comma.
        if (messages != null) {
            // objectToString receives the whole list, so how the elements are rendered is up to
            // it.
            sb.append("messages").append("=").append(objectToString(messages));
        }
        if (getSynchRequestId() != null) {
            sb.append(",").append("synchRequestId").append("=").append(objectToString(getSynchRequestId()));
        }
        if (getUserId() != null) {
            sb.append(",").append("userId").append("=").append(objectToString(getUserId()));
        }
        if (getRequestId() != null) {
            sb.append(",").append("requestId").append("=").append(objectToString(getRequestId()));
        }
        if (getAccountLoginId() != null) {
            sb.append(",").append("accountLoginId").append("=").append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode() != null) {
            sb.append(",").append("sourceNode").append("=").append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType() != null) {
            sb.append(",").append("sourceServiceType").append("=").append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp() != null) {
            sb.append(",").append("timestamp").append("=").append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        int originalLength = length;
        // Widths up to 3 return the empty string, since no text fits beside "...".
        if (length <= 3) {
            return "";
        }
        length++;
        StringBuilder sb = new StringBuilder();
        String str = "<MessageGroup(";
        sb.append(str);
        length -= str.length();
        if (messages != null) {
            sb.append("messages").append("=");
            // 9 covers "messages=". The nested messages share the budget left after the
            // 14-character header, so a long list leaves little or none for the inherited fields
            // that follow.
            length -= 9;
            str = objectToString(messages, length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("synchRequestId").append("=");
            length -= 15;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId() != null) {
            sb.append(",");
            length--;
            sb.append("userId").append("=");
            length -= 7;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId() != null) {
            sb.append(",");
            length--;
            sb.append("requestId").append("=");
            length -= 10;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId() != null) {
            sb.append(",");
            length--;
            sb.append("accountLoginId").append("=");
            length -= 15;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode() != null) {
            sb.append(",");
            length--;
            sb.append("sourceNode").append("=");
            length -= 11;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType() != null) {
            sb.append(",");
            length--;
            sb.append("sourceServiceType").append("=");
            length -= 18;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp() != null) {
            sb.append(",");
            length--;
            sb.append("timestamp").append("=");
            length -= 10;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        sb.append(")>");
        length -= 2;
        // Worked case: width 20 with only messages set gives 14 + 9 + list text + 2, at least 25
        // characters. The text is cut to 17 characters and "..." is appended, giving 20 in all.
        if (sb.length() > originalLength) {
            sb.setLength(originalLength - 3);
            sb.append("...");
        }
        return sb.toString();
    }
}
