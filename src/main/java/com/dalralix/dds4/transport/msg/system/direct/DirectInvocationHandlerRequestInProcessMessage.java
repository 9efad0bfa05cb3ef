/*
 * Maps RequestInProcessMessage's eight header fields to short ids in two numbering schemes. The
 * current ids in init match the ones ProtocolMessage's handler uses. A second set, registered
 * through addLegacyField, numbers the same fields sequentially from -32768. getFieldValue and
 * setFieldValue accept both schemes, sending each pair of ids to the same accessor. Any id added
 * to init needs matching cases in both switches. The compressed and lazy-decoding hooks handle
 * nothing.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.RequestInProcessMessage;

public class DirectInvocationHandlerRequestInProcessMessage extends DirectInvocationHandler<RequestInProcessMessage> {
    /**
     * Java serialization stream id; altering it breaks deserialization of previously serialized
     * handlers.
     */
    private static final long serialVersionUID = 222000000842659925L;

    public void init() {
        FieldInfo<?> field;

        // Same current ids as in ProtocolMessage's handler, for example synchRequestId is -29489
        // in both classes.
        field = new FieldInfo<Long>("synchRequestId", (short)-29489, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short)-31160, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short)17261, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short)9208, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short)15729, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short)-23478, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short)-28332, Long.class);
        addField(field);

        field = new FieldInfo<Long>("counter", (short)-23568, Long.class);
        addField(field);

        // older sequential field ids, still accepted when decoding
        field = new FieldInfo<Long>("synchRequestId", (short)-32768, Long.class);
        // Legacy ids rise by one from -32768 in the order of the addField list above. So -32768 is
        // synchRequestId, -32763 is sourceServiceType and -32761 is counter. The numbering depends
        // on this class's field order, not on a shared table.
        addLegacyField(field);

        field = new FieldInfo<String>("userId", (short)-32767, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("requestId", (short)-32766, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("accountLoginId", (short)-32765, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("sourceNode", (short)-32764, String.class);
        addLegacyField(field);

        field = new FieldInfo<String>("sourceServiceType", (short)-32763, String.class);
        addLegacyField(field);

        field = new FieldInfo<Long>("timestamp", (short)-32762, Long.class);
        addLegacyField(field);

        field = new FieldInfo<Long>("counter", (short)-32761, Long.class);
        addLegacyField(field);

    }

    @Override
    public Object getFieldValue(final short id, final RequestInProcessMessage target) {
        // Both ids of a field reach one getter. For example, -29489 and -32768 both return
        // getSynchRequestId(), so reading through either id gives the same value.
        switch (id) {
            case (short) -23478:
                return target.getSourceServiceType();
            case (short) 15729:
                return target.getSourceNode();
            case (short) 9208:
                return target.getAccountLoginId();
            case (short) 17261:
                return target.getRequestId();
            case (short) -31160:
                return target.getUserId();
            case (short) -29489:
                return target.getSynchRequestId();
            case (short) -28332:
                return target.getTimestamp();
            case (short) -23568:
                return target.getCounter();
            // Legacy cases start here and follow the registration order, from -32768 to -32761.
            case (short) -32768:
                return target.getSynchRequestId();
            case (short) -32767:
                return target.getUserId();
            case (short) -32766:
                return target.getRequestId();
            case (short) -32765:
                return target.getAccountLoginId();
            case (short) -32764:
                return target.getSourceNode();
            case (short) -32763:
                return target.getSourceServiceType();
            case (short) -32762:
                return target.getTimestamp();
            case (short) -32761:
                return target.getCounter();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, RequestInProcessMessage target) {
        // No compressed fields are handled, so the result is null for every id.
        switch (id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, RequestInProcessMessage target) {
        // A current id and its legacy twin write the same property. If a message supplies both
        // -28332 and -32762, whichever setFieldValue call comes last decides the timestamp.
        switch (id) {
            case (short) -23478:
                target.setSourceServiceType((String) value);
                return;
            case (short) 15729:
                target.setSourceNode((String) value);
                return;
            case (short) 9208:
                target.setAccountLoginId((String) value);
                return;
            case (short) 17261:
                target.setRequestId((String) value);
                return;
            case (short) -31160:
                target.setUserId((String) value);
                return;
            case (short) -29489:
                target.setSynchRequestId((Long) value);
                return;
            case (short) -28332:
                target.setTimestamp((Long) value);
                return;
            case (short) -23568:
                target.setCounter((Long) value);
                return;
            // Legacy id -32768 carries a Long here, so a String arriving under this id throws
            // ClassCastException at the cast.
            case (short) -32768:
                target.setSynchRequestId((Long) value);
                return;
            case (short) -32767:
                target.setUserId((String) value);
                return;
            case (short) -32766:
                target.setRequestId((String) value);
                return;
            case (short) -32765:
                target.setAccountLoginId((String) value);
                return;
            case (short) -32764:
                target.setSourceNode((String) value);
                return;
            case (short) -32763:
                target.setSourceServiceType((String) value);
                return;
            case (short) -32762:
                target.setTimestamp((Long) value);
                return;
            // Highest legacy id in this class; -32760 has no case and is silently ignored here,
            // though the session and stream handlers map it.
            case (short) -32761:
                target.setCounter((Long) value);
                return;
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, RequestInProcessMessage target) {
        // No cases, so target is never changed.
        switch (id) {
        }
    }

    @Override
    public RequestInProcessMessage createNewInstance() {
        // Fresh RequestInProcessMessage per call.
        return new RequestInProcessMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, RequestInProcessMessage target) {
        switch (id) {
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short id, RequestInProcessMessage target) {
        // Null for every id; no lazily decoded fields exist for this type.
        switch (id) {
        }
        return null;
    }
}
