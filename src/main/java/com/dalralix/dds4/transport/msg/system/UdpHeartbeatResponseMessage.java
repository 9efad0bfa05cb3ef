/*
 * Defines a heartbeat OK response message that declares no state of its own. Every field it prints
 * comes from the inherited response, such as request and receive times, the socket write interval,
 * CPU loads and the processor count. The copy constructor, equals and hashCode all defer to the
 * superclass, with equals adding only a type check. toString() renders the non-null fields as a
 * comma-separated name=value list, while toString(int) builds a budget-limited variant that is cut
 * to the requested length with a trailing ellipsis.
 */
package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.DirectHandler;
import com.dalralix.dds4.transport.msg.system.direct.DirectInvocationHandlerUdpHeartbeatResponseMessage;

/**
 * Associates this message type with the named handler class.
 */
@DirectHandler(DirectInvocationHandlerUdpHeartbeatResponseMessage.class)
public class UdpHeartbeatResponseMessage
    extends HeartbeatOkResponseMessage
{

    /**
     * Fixed serialization id; changing it makes streams written with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 110999998379734929L;

    public UdpHeartbeatResponseMessage() {
    }

    /**
     * The copy relies wholly on the superclass constructor, since this class declares no fields.
     */
    public UdpHeartbeatResponseMessage(UdpHeartbeatResponseMessage object) {
        super(object);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A plain HeartbeatOkResponseMessage fails this check. Compared from this side, it is
        // never equal to a UDP response, even when every field is identical.
        if (!(o instanceof UdpHeartbeatResponseMessage)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegating keeps hashCode consistent with equals, which compares only inherited state
        // once the type check passes.
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<UdpHeartbeatResponseMessage(");
        // requestTime, when present, is written without a leading comma; each later non-null field
        // gets a comma before its name.
        if (getRequestTime()!= null) {
            sb.append("requestTime");
            sb.append("=");
            sb.append(objectToString(getRequestTime()));
        }
        if (getReceiveTime()!= null) {
            sb.append(",");
            sb.append("receiveTime");
            sb.append("=");
            sb.append(objectToString(getReceiveTime()));
        }
        if (getSocketWriteInterval()!= null) {
            sb.append(",");
            sb.append("socketWriteInterval");
            sb.append("=");
            sb.append(objectToString(getSocketWriteInterval()));
        }
        if (getProcessCpuLoad()!= null) {
            sb.append(",");
            sb.append("processCpuLoad");
            sb.append("=");
            sb.append(objectToString(getProcessCpuLoad()));
        }
        if (getSystemCpuLoad()!= null) {
            sb.append(",");
            sb.append("systemCpuLoad");
            sb.append("=");
            sb.append(objectToString(getSystemCpuLoad()));
        }
        if (getAvailableProcessors()!= null) {
            sb.append(",");
            sb.append("availableProcessors");
            sb.append("=");
            sb.append(objectToString(getAvailableProcessors()));
        }
        if (getSynchRequestId()!= null) {
            sb.append(",");
            sb.append("synchRequestId");
            sb.append("=");
            sb.append(objectToString(getSynchRequestId()));
        }
        if (getUserId()!= null) {
            sb.append(",");
            sb.append("userId");
            sb.append("=");
            sb.append(objectToString(getUserId()));
        }
        if (getRequestId()!= null) {
            sb.append(",");
            sb.append("requestId");
            sb.append("=");
            sb.append(objectToString(getRequestId()));
        }
        if (getAccountLoginId()!= null) {
            sb.append(",");
            sb.append("accountLoginId");
            sb.append("=");
            sb.append(objectToString(getAccountLoginId()));
        }
        if (getSourceNode()!= null) {
            sb.append(",");
            sb.append("sourceNode");
            sb.append("=");
            sb.append(objectToString(getSourceNode()));
        }
        if (getSourceServiceType()!= null) {
            sb.append(",");
            sb.append("sourceServiceType");
            sb.append("=");
            sb.append(objectToString(getSourceServiceType()));
        }
        if (getTimestamp()!= null) {
            sb.append(",");
            sb.append("timestamp");
            sb.append("=");
            sb.append(objectToString(getTimestamp()));
        }
        sb.append(")>");
        return sb.toString();
    }

    @Override
    public String toString(int length) {
        String str;
        // A limit of 3 or less leaves no room beyond the ellipsis, so an empty string is returned.
        if (length <= 3) {
            return "";
        }
        // availableLength keeps the caller's limit for the final cut. length becomes a running
        // budget that starts one above the limit and shrinks by each piece appended.
        final int availableLength = length;
        length++;
        StringBuilder sb = new StringBuilder();
        str = "<UdpHeartbeatResponseMessage(";
        sb.append(str);
        // The header is 29 characters; for example, a limit of 60 leaves 61-29 = 32, while a limit
        // of 10 leaves 11-29 = -18 before any field.
        length -= str.length();
        // Unlike toString(), this method appends no comma between fields, so the budget is reduced
        // only by the name, the '=' and the value's text.
        if (getRequestTime()!= null) {
            sb.append("requestTime");
            sb.append("=");
            length -= "requestTime".length();
            length -= 1;
            // The remaining budget, which may already be zero or negative, is passed to
            // objectToString; the length of the text actually returned is what gets subtracted.
            str = objectToString(getRequestTime(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getReceiveTime()!= null) {
            sb.append("receiveTime");
            sb.append("=");
            length -= "receiveTime".length();
            length -= 1;
            str = objectToString(getReceiveTime(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSocketWriteInterval()!= null) {
            sb.append("socketWriteInterval");
            sb.append("=");
            length -= "socketWriteInterval".length();
            length -= 1;
            str = objectToString(getSocketWriteInterval(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getProcessCpuLoad()!= null) {
            sb.append("processCpuLoad");
            sb.append("=");
            length -= "processCpuLoad".length();
            length -= 1;
            str = objectToString(getProcessCpuLoad(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSystemCpuLoad()!= null) {
            sb.append("systemCpuLoad");
            sb.append("=");
            length -= "systemCpuLoad".length();
            length -= 1;
            str = objectToString(getSystemCpuLoad(), length);
            sb.append(str);
            length -= str.length();
        }
        // availableProcessors follows the same pattern as the fields above: it is written only
        // when non-null and charged against the shared budget.
        if (getAvailableProcessors()!= null) {
            sb.append("availableProcessors");
            sb.append("=");
            length -= "availableProcessors".length();
            length -= 1;
            str = objectToString(getAvailableProcessors(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSynchRequestId()!= null) {
            sb.append("synchRequestId");
            sb.append("=");
            length -= "synchRequestId".length();
            length -= 1;
            str = objectToString(getSynchRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getUserId()!= null) {
            sb.append("userId");
            sb.append("=");
            length -= "userId".length();
            length -= 1;
            str = objectToString(getUserId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getRequestId()!= null) {
            sb.append("requestId");
            sb.append("=");
            length -= "requestId".length();
            length -= 1;
            str = objectToString(getRequestId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getAccountLoginId()!= null) {
            sb.append("accountLoginId");
            sb.append("=");
            length -= "accountLoginId".length();
            length -= 1;
            str = objectToString(getAccountLoginId(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceNode()!= null) {
            sb.append("sourceNode");
            sb.append("=");
            length -= "sourceNode".length();
            length -= 1;
            str = objectToString(getSourceNode(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getSourceServiceType()!= null) {
            sb.append("sourceServiceType");
            sb.append("=");
            length -= "sourceServiceType".length();
            length -= 1;
            str = objectToString(getSourceServiceType(), length);
            sb.append(str);
            length -= str.length();
        }
        if (getTimestamp()!= null) {
            sb.append("timestamp");
            sb.append("=");
            length -= "timestamp".length();
            length -= 1;
            str = objectToString(getTimestamp(), length);
            sb.append(str);
            length -= str.length();
        }
        // The closing ')>' is always appended, so an untruncated result always ends with it; the
        // last subtraction has no further reader.
        sb.append(")>");
        length -= 2;
        // Final cut; output within the limit is returned untouched. For example, with a limit of
        // 12 the 29-character header alone exceeds it, so the builder is cut to 9 characters and
        // '...' appended, returning exactly 12.
        if (sb.length()>availableLength) {
            sb.setLength((availableLength- 3));
            sb.append("...");
        }
        return sb.toString();
    }

}
