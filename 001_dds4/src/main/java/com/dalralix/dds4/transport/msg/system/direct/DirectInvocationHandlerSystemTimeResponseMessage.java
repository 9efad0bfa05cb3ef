/*
 * Maps the fields of SystemTimeResponseMessage to short numeric ids for a binary codec, in the
 * same way as the request handler. init registers eleven descriptors: the request's nine plus time
 * and transportLagInterval. The shared fields keep the same ids as in the request handler; for
 * example reqestTime is 3388 in both. getFieldValue and setFieldValue route each id to one getter
 * or setter, and createNewInstance gives the blank message that decoding fills. The compressed and
 * lazy-decoding methods define no cases and have no effect.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.SystemTimeResponseMessage;

/**
 * Direct Encoding/Decoding class for SystemTimeResponseMessage message.
 */
public class DirectInvocationHandlerSystemTimeResponseMessage extends DirectInvocationHandler<SystemTimeResponseMessage> {

    /**
     * Java serialization version for this handler; altering it breaks deserialization of instances
     * written with the previous value.
     */
    private static final long serialVersionUID = 221999998189160851L;

    /**
     * Each FieldInfo names a field, gives its wire id and its type token; time is registered with
     * long.class while transportLagInterval uses Long.class.
     */
    @Override
    public void init() {

        FieldInfo<?> field;

        field = new FieldInfo<Long>("reqestTime", (short)3388, long.class);
        addField(field);
        field = new FieldInfo<Long>("time", (short)28401, long.class);
        addField(field);
        field = new FieldInfo<Long>("transportLagInterval", (short)11948, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<Long>("synchRequestId", (short)-29489, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<String>("userId", (short)-31160, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("requestId", (short)17261, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("accountLoginId", (short)9208, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sourceNode", (short)15729, java.lang.String.class);
        addField(field);
        field = new FieldInfo<String>("sourceServiceType", (short)-23478, java.lang.String.class);
        addField(field);
        field = new FieldInfo<Long>("timestamp", (short)-28332, java.lang.Long.class);
        addField(field);
        field = new FieldInfo<Long>("counter", (short)12046, long.class);
        addField(field);

    }

    /**
     * Returns the value of the field whose id matches; id 28401 gives target.getTime() and id
     * 11948 gives target.getTransportLagInterval(). Labels run in ascending order from -31160 to
     * 28401.
     */
    @Override
    public Object getFieldValue(short fieldId, SystemTimeResponseMessage target) {
        switch(fieldId) {
            case (short)-31160 : return target.getUserId();
            case (short)-29489 : return target.getSynchRequestId();
            case (short)-28332 : return target.getTimestamp();
            case (short)-23478 : return target.getSourceServiceType();
            case (short)3388 : return target.getReqestTime();
            case (short)9208 : return target.getAccountLoginId();
            case (short)11948 : return target.getTransportLagInterval();
            case (short)12046 : return target.getCounter();
            case (short)15729 : return target.getSourceNode();
            case (short)17261 : return target.getRequestId();
            case (short)28401 : return target.getTime();
        }
        // Reached only when fieldId matches none of the eleven registered ids, in which case the
        // caller gets null.
        return null;
    }

    /**
     * No field of the response is stored compressed, so this always returns null.
     */
    @Override
    public byte[] getCompressedFieldValue(short fieldId, SystemTimeResponseMessage target) {
        switch(fieldId) {
            }
        return null;
    }

    /**
     * Each case casts fieldValue to the field's type before calling the setter; passing
     * Long.valueOf(40) with id 11948 sets transportLagInterval to 40. A mismatched type throws
     * ClassCastException, and an unmatched id is ignored.
     */
    @Override
    public void setFieldValue(short fieldId, Object fieldValue, SystemTimeResponseMessage target) {
        switch(fieldId) {
            case (short)-31160 : target.setUserId((String)fieldValue); break;
            case (short)-29489 : target.setSynchRequestId((Long)fieldValue); break;
            case (short)-28332 : target.setTimestamp((Long)fieldValue); break;
            case (short)-23478 : target.setSourceServiceType((String)fieldValue); break;
            case (short)3388 : target.setReqestTime((Long)fieldValue); break;
            case (short)9208 : target.setAccountLoginId((String)fieldValue); break;
            case (short)11948 : target.setTransportLagInterval((Long)fieldValue); break;
            case (short)12046 : target.setCounter((Long)fieldValue); break;
            case (short)15729 : target.setSourceNode((String)fieldValue); break;
            case (short)17261 : target.setRequestId((String)fieldValue); break;
            case (short)28401 : target.setTime((Long)fieldValue); break;
        }
    }

    /**
     * Has no cases, so compressed input never reaches the target message.
     */
    @Override
    public void setCompressedFieldValue(short fieldId, byte[] fieldValue, SystemTimeResponseMessage target) {
        switch(fieldId) {
            }
    }

    /**
     * Get an new instance that will be used for setting field values
     *
     * @return new instance
     */
    @Override
    public SystemTimeResponseMessage createNewInstance() {
        return new SystemTimeResponseMessage();
    }
	
    /**
     * No lazily decoded fields exist for this message; the bytes are discarded.
     */
    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] fieldValue, SystemTimeResponseMessage target) {
        switch(fieldId) {
            }
    }
	
    /**
     * Every id falls through the empty switch, so the result is always null.
     */
    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, SystemTimeResponseMessage target) {
        switch(fieldId) {
            }
        return null;
    }	
}
