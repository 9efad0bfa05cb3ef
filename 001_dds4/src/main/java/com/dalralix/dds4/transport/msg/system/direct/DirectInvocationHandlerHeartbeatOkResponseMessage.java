/*
 * Lets the binary protocol layer get and set the thirteen fields of a HeartbeatOkResponseMessage
 * by short tag. init hands addField a FieldInfo for each field, carrying its name, tag and value
 * class. getFieldValue and setFieldValue switch over exactly those tags to invoke the
 * corresponding accessor, so any field change must be mirrored in all three places. The message
 * mixes Long, Double, Integer and String fields, and each setter cast must match the class
 * registered for that tag. Compressed and lazy-decoding access has no cases, and createNewInstance
 * produces the empty message that decoded values are set on.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.HeartbeatOkResponseMessage;

public class DirectInvocationHandlerHeartbeatOkResponseMessage extends
        DirectInvocationHandler<HeartbeatOkResponseMessage> {

    /**
     * Serialized handler instances carrying a different value cannot be deserialized, so this
     * constant should stay fixed.
     */
    private static final long serialVersionUID = 222000001718497349L;

    @Override
    public void init() {
        FieldInfo<?> field;

        // Tags are consecutive from -32768 in registration order; with thirteen fields the last,
        // timestamp, is -32768 + 12 = -32756.
        field = new FieldInfo<Long>("requestTime", (short) -32768, Long.class);
        addField(field);

        field = new FieldInfo<Long>("receiveTime", (short) -32767, Long.class);
        addField(field);

        field = new FieldInfo<Long>("socketWriteInterval", (short) -32766, Long.class);
        addField(field);

        // The two CPU-load fields are Double and availableProcessors is Integer. setFieldValue
        // casts tags -32765, -32764 and -32763 to exactly these classes, so changing a type here
        // requires the same change in that cast.
        field = new FieldInfo<Double>("processCpuLoad", (short) -32765, Double.class);
        addField(field);

        field = new FieldInfo<Double>("systemCpuLoad", (short) -32764, Double.class);
        addField(field);

        field = new FieldInfo<Integer>("availableProcessors", (short) -32763, Integer.class);
        addField(field);

        // The shared fields start at -32762 here, while the same fields use other tags in the
        // other handlers, so tags are not portable between message types.
        field = new FieldInfo<Long>("synchRequestId", (short) -32762, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short) -32761, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short) -32760, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short) -32759, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short) -32758, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short) -32757, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short) -32756, Long.class);
        addField(field);

    }

    @Override
    public Object getFieldValue(short tag, HeartbeatOkResponseMessage msg) {
        // An unrecognised tag yields null, the same as a registered field whose value is null.
        switch (tag) {
        case -32768:
            return msg.getRequestTime();
        case -32767:
            return msg.getReceiveTime();
        case -32766:
            return msg.getSocketWriteInterval();
        case -32765:
            return msg.getProcessCpuLoad();
        case -32764:
            return msg.getSystemCpuLoad();
        case -32763:
            return msg.getAvailableProcessors();
        case -32762:
            return msg.getSynchRequestId();
        case -32761:
            return msg.getUserId();
        case -32760:
            return msg.getRequestId();
        case -32759:
            return msg.getAccountLoginId();
        case -32758:
            return msg.getSourceNode();
        case -32757:
            return msg.getSourceServiceType();
        case -32756:
            return msg.getTimestamp();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short tag, HeartbeatOkResponseMessage msg) {
        // No compressed fields exist for this message, so null is returned for all tags.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short tag, Object val, HeartbeatOkResponseMessage msg) {
        // Casting to the wrong wrapper, such as an Integer for a Double field, throws
        // ClassCastException. A tag without a case is silently skipped.
        switch (tag) {
        case -32768:
            msg.setRequestTime((Long) val);
            break;
        case -32767:
            msg.setReceiveTime((Long) val);
            break;
        case -32766:
            msg.setSocketWriteInterval((Long) val);
            break;
        case -32765:
            msg.setProcessCpuLoad((Double) val);
            break;
        case -32764:
            msg.setSystemCpuLoad((Double) val);
            break;
        case -32763:
            msg.setAvailableProcessors((Integer) val);
            break;
        case -32762:
            msg.setSynchRequestId((Long) val);
            break;
        case -32761:
            msg.setUserId((String) val);
            break;
        case -32760:
            msg.setRequestId((String) val);
            break;
        case -32759:
            msg.setAccountLoginId((String) val);
            break;
        case -32758:
            msg.setSourceNode((String) val);
            break;
        case -32757:
            msg.setSourceServiceType((String) val);
            break;
        case -32756:
            msg.setTimestamp((Long) val);
            break;
        }

    }

    @Override
    public void setCompressedFieldValue(short tag, byte[] val, HeartbeatOkResponseMessage msg) {
        // Compressed bytes are ignored regardless of tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short tag, byte[] val, HeartbeatOkResponseMessage msg) {
        // Lazy-decoding bytes are ignored regardless of tag.
        switch (tag) {
        default:
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short tag, HeartbeatOkResponseMessage msg) {
        // Returns null for all tags.
        return null;
    }

    @Override
    public HeartbeatOkResponseMessage createNewInstance() {
        // A separate message is created on each call.
        return new HeartbeatOkResponseMessage();
    }

}
