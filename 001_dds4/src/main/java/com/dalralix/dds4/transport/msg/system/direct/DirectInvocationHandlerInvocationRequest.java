/*
 * Lets the binary protocol layer read and write the ten fields of an InvocationRequest by short
 * tag: an interface class name, a method name, an argument array and the shared fields. init
 * registers each field through addField. getFieldValue and setFieldValue dispatch the same tags to
 * the request's accessors, so a field must be added or renumbered in all three together. The
 * params field is the only array-typed field here. Compressed and lazy-decoding access covers no
 * tag, and createNewInstance yields the request instance that decoding writes into.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.InvocationRequest;

public class DirectInvocationHandlerInvocationRequest extends DirectInvocationHandler<InvocationRequest> {

    /**
     * Serialized handlers written with a different value are rejected when read back, so this
     * constant must not change casually.
     */
    private static final long serialVersionUID = 221999998931486504L;

    @Override
    public void init() {
        FieldInfo<?> field;

        // Tags start at -32768 and increase by one per field in registration order; ten fields end
        // with timestamp at -32768 + 9 = -32759.
        field = new FieldInfo<String>("interfaceClass", (short) -32768, String.class);
        addField(field);

        // params is registered as Object[]. The setter's cast accepts any array with a reference
        // component type, such as String[], but an int[] value throws ClassCastException.
        field = new FieldInfo<Object[]>("params", (short) -32767, Object[].class);
        addField(field);

        field = new FieldInfo<String>("methodName", (short) -32766, String.class);
        addField(field);

        field = new FieldInfo<Long>("synchRequestId", (short) -32765, Long.class);
        addField(field);

        field = new FieldInfo<String>("userId", (short) -32764, String.class);
        addField(field);

        field = new FieldInfo<String>("requestId", (short) -32763, String.class);
        addField(field);

        field = new FieldInfo<String>("accountLoginId", (short) -32762, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceNode", (short) -32761, String.class);
        addField(field);

        field = new FieldInfo<String>("sourceServiceType", (short) -32760, String.class);
        addField(field);

        field = new FieldInfo<Long>("timestamp", (short) -32759, Long.class);
        addField(field);

    }

    @Override
    public Object getFieldValue(short tag, InvocationRequest msg) {
        // Unknown tags give null, just as a registered field holding null would.
        switch (tag) {
        case -32768:
            return msg.getInterfaceClass();
        case -32767:
            // Whatever array the request holds is handed back from the getter without change.
            return msg.getParams();
        case -32766:
            return msg.getMethodName();
        case -32765:
            return msg.getSynchRequestId();
        case -32764:
            return msg.getUserId();
        case -32763:
            return msg.getRequestId();
        case -32762:
            return msg.getAccountLoginId();
        case -32761:
            return msg.getSourceNode();
        case -32760:
            return msg.getSourceServiceType();
        case -32759:
            return msg.getTimestamp();
        default:
            return null;
        }
    }

    @Override
    public byte[] getCompressedFieldValue(short tag, InvocationRequest msg) {
        // No compressed fields are defined, so all tags yield null.
        switch (tag) {
        default:
            return null;
        }
    }

    @Override
    public void setFieldValue(short tag, Object val, InvocationRequest msg) {
        // Each value is cast to its registered class before the setter runs; a mismatch throws
        // ClassCastException, and tags outside -32768..-32759 are ignored.
        switch (tag) {
        case -32768:
            msg.setInterfaceClass((String) val);
            break;
        case -32767:
            msg.setParams((Object[]) val);
            break;
        case -32766:
            msg.setMethodName((String) val);
            break;
        case -32765:
            msg.setSynchRequestId((Long) val);
            break;
        case -32764:
            msg.setUserId((String) val);
            break;
        case -32763:
            msg.setRequestId((String) val);
            break;
        case -32762:
            msg.setAccountLoginId((String) val);
            break;
        case -32761:
            msg.setSourceNode((String) val);
            break;
        case -32760:
            msg.setSourceServiceType((String) val);
            break;
        case -32759:
            msg.setTimestamp((Long) val);
            break;
        }

    }

    @Override
    public void setCompressedFieldValue(short tag, byte[] val, InvocationRequest msg) {
        // Compressed bytes are ignored for all tags.
        switch (tag) {
        default:
        }
    }

    @Override
    public void setLazyDecodingFieldValue(short tag, byte[] val, InvocationRequest msg) {
        // Lazy-decoding bytes are ignored for all tags.
        switch (tag) {
        default:
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short tag, InvocationRequest msg) {
        // Always null, since no field is lazily decoded.
        return null;
    }

    @Override
    public InvocationRequest createNewInstance() {
        // A fresh InvocationRequest is created on every call.
        return new InvocationRequest();
    }

}
