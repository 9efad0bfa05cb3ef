/*
 * Maps an exceptions-aggregation message, with its command, response flag and array of error text,
 * plus the shared tracking fields, onto numbered, typed fields for the binary protocol layer. init
 * registers each field under a current id and a legacy id. getFieldValue and setFieldValue resolve
 * either id to the same getter or setter. Compressed and lazy-decoding access is not used: those
 * hooks return null or do nothing for any id. createNewInstance provides the empty message that
 * the setters fill.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.ExceptionsAggregationMessage;
import com.dalralix.dds4.transport.msg.types.ExceptionAggregationCmd;

public class DirectInvocationHandlerExceptionsAggregationMessage extends DirectInvocationHandler<ExceptionsAggregationMessage> {

    private static final long serialVersionUID = 221999999314894080L;

    /**
     * errorsDump is the only array-typed field among the handlers in this package, and it is
     * registered as String[].class. response is registered as a primitive boolean. cmd carries an
     * ExceptionAggregationCmd value. The ids for these three fields, 16535, -203 and -758, must
     * match the case labels below, or reads return null and writes are dropped.
     */
    public void init() {
        FieldInfo<?> fieldInfo;

        fieldInfo = new FieldInfo("cmd", (short) 16535, ExceptionAggregationCmd.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("response", (short) -203, boolean.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("errorsDump", (short) -758, String[].class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("synchRequestId", (short) -29489, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("userId", (short) -31160, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("requestId", (short) 17261, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("accountLoginId", (short) 9208, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sourceNode", (short) 15729, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("sourceServiceType", (short) -23478, String.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("timestamp", (short) -28332, Long.class);
        addField(fieldInfo);

        fieldInfo = new FieldInfo("counter", (short) -23568, Long.class);
        addField(fieldInfo);

        // The legacy ids run without gaps from -32768 for cmd to -32758 for counter, following
        // registration order. As a result, the shared fields get different legacy ids than in the
        // disconnect handler; for example, userId is -32764 here and -32766 there.
        fieldInfo = new FieldInfo("cmd", (short) -32768, ExceptionAggregationCmd.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("response", (short) -32767, boolean.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("errorsDump", (short) -32766, String[].class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("synchRequestId", (short) -32765, Long.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("userId", (short) -32764, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("requestId", (short) -32763, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("accountLoginId", (short) -32762, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sourceNode", (short) -32761, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("sourceServiceType", (short) -32760, String.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("timestamp", (short) -32759, Long.class);
        addLegacyField(fieldInfo);

        fieldInfo = new FieldInfo("counter", (short) -32758, Long.class);
        addLegacyField(fieldInfo);
    }

    /**
     * Each property can be reached by two ids; for example, 16535 and -32768 both return getCmd().
     * errorsDump is handed back as whatever array getErrorsDump returns. An id not listed returns
     * null, the same result as a field that is simply unset.
     */
    @Override
    public Object getFieldValue(short id, ExceptionsAggregationMessage msg) {
        switch (id) {
            case (short) 16535:
                return msg.getCmd();
            case (short) -203:
                return msg.isResponse();
            case (short) -758:
                return msg.getErrorsDump();
            case (short) -29489:
                return msg.getSynchRequestId();
            case (short) -31160:
                return msg.getUserId();
            case (short) 17261:
                return msg.getRequestId();
            case (short) 9208:
                return msg.getAccountLoginId();
            case (short) 15729:
                return msg.getSourceNode();
            case (short) -23478:
                return msg.getSourceServiceType();
            case (short) -28332:
                return msg.getTimestamp();
            case (short) -23568:
                return msg.getCounter();
            case (short) -32768:
                return msg.getCmd();
            case (short) -32767:
                return msg.isResponse();
            case (short) -32766:
                return msg.getErrorsDump();
            case (short) -32765:
                return msg.getSynchRequestId();
            case (short) -32764:
                return msg.getUserId();
            case (short) -32763:
                return msg.getRequestId();
            case (short) -32762:
                return msg.getAccountLoginId();
            case (short) -32761:
                return msg.getSourceNode();
            case (short) -32760:
                return msg.getSourceServiceType();
            case (short) -32759:
                return msg.getTimestamp();
            case (short) -32758:
                return msg.getCounter();
        }
        return null;
    }

    /**
     * There are no case labels, so every id returns null: nothing here has a compressed form.
     */
    @Override
    public byte[] getCompressedFieldValue(short id, ExceptionsAggregationMessage msg) {
        switch (id) {
        }
        return null;
    }

    /**
     * For errorsDump, the cast requires an array whose runtime type is String[]; an Object[]
     * throws ClassCastException even if every element is a String. Response is cast to the wrapper
     * Boolean, so a primitive value must be boxed by the caller. Unknown ids are skipped without
     * error.
     */
    @Override
    public void setFieldValue(short id, Object value, ExceptionsAggregationMessage msg) {
        switch (id) {
            case (short) 16535:
                msg.setCmd((ExceptionAggregationCmd) value); break;
            case (short) -203:
                msg.setResponse((Boolean) value); break;
            case (short) -758:
                msg.setErrorsDump((String[]) value); break;
            case (short) -29489:
                msg.setSynchRequestId((Long) value); break;
            case (short) -31160:
                msg.setUserId((String) value); break;
            case (short) 17261:
                msg.setRequestId((String) value); break;
            case (short) 9208:
                msg.setAccountLoginId((String) value); break;
            case (short) 15729:
                msg.setSourceNode((String) value); break;
            case (short) -23478:
                msg.setSourceServiceType((String) value); break;
            case (short) -28332:
                msg.setTimestamp((Long) value); break;
            case (short) -23568:
                msg.setCounter((Long) value); break;
            case (short) -32768:
                msg.setCmd((ExceptionAggregationCmd) value); break;
            case (short) -32767:
                msg.setResponse((Boolean) value); break;
            case (short) -32766:
                msg.setErrorsDump((String[]) value); break;
            case (short) -32765:
                msg.setSynchRequestId((Long) value); break;
            case (short) -32764:
                msg.setUserId((String) value); break;
            case (short) -32763:
                msg.setRequestId((String) value); break;
            case (short) -32762:
                msg.setAccountLoginId((String) value); break;
            case (short) -32761:
                msg.setSourceNode((String) value); break;
            case (short) -32760:
                msg.setSourceServiceType((String) value); break;
            case (short) -32759:
                msg.setTimestamp((Long) value); break;
            case (short) -32758:
                msg.setCounter((Long) value); break;
        }
    }

    /**
     * The switch is empty, so compressed bytes are ignored for every id.
     */
    @Override
    public void setCompressedFieldValue(short id, byte[] value, ExceptionsAggregationMessage msg) {
        switch (id) {
        }
    }

    /**
     * Returns an empty message for setFieldValue to fill one id at a time.
     */
    @Override
    public ExceptionsAggregationMessage createNewInstance() {
        return new ExceptionsAggregationMessage();
    }

    /**
     * The switch is empty, so lazy-decoding bytes are dropped for every id.
     */
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ExceptionsAggregationMessage msg) {
        switch (id) {
        }
    }

    /**
     * This returns null for every id, since no field here is decoded lazily.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short id, ExceptionsAggregationMessage msg) {
        switch (id) {
        }
        return null;
    }
}
