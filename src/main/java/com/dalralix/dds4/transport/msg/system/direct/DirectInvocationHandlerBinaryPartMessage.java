/*
 * Maps the eleven properties of BinaryPartMessage (data, streamId, eof and the request and source
 * metadata) to short ids, and reads or writes them through the message's own getters and setters.
 * init registers every property twice, once with a current id through addField and once with a
 * legacy id through addLegacyField. getFieldValue and setFieldValue accept either id for the same
 * property, so input tagged with either scheme resolves to the same value. createNewInstance
 * supplies the empty message that setFieldValue fills. The compressed and lazy-decoding hooks have
 * no cases, so no property of this message goes through them.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.msg.system.BinaryPartMessage;

public class DirectInvocationHandlerBinaryPartMessage extends com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler<BinaryPartMessage> {

    /**
     * Java serialization checks this value when it reads a serialized instance, so changing it
     * makes instances written before the change unreadable.
     */
    private static final long serialVersionUID = 222000001046848796L;

    /**
     * The first eleven calls pair each name and type with its current id. The next eleven use
     * legacy ids that run consecutively from -32768 in the same field order, so a legacy id
     * depends only on its position here: data is -32768 and counter is -32758. Inserting or
     * reordering a field shifts every later legacy id. The ids in the two switches below must then
     * be changed to match.
     */
    public void init() {
        com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<?> field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("data", (short) 9312, byte[].class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("streamId", (short) 20225, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("eof", (short) 7573, boolean.class);
        addField(field);
        // A current id follows the name, not the position. synchRequestId is -29489 here and also
        // in the ChildSocketAuthAcceptorMessage handler, while its legacy id is -32765 here and
        // -32767 there.
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("synchRequestId", (short) -29489, Long.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("userId", (short) -31160, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("requestId", (short) 17261, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("accountLoginId", (short) 9208, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("sourceNode", (short) 15729, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("sourceServiceType", (short) -23478, String.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("timestamp", (short) -28332, Long.class);
        addField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("counter", (short) -23568, Long.class);
        addField(field);
        // The legacy block repeats the same names and types as the block above; only the ids
        // differ.
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("data", (short) -32768, byte[].class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("streamId", (short) -32767, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("eof", (short) -32766, boolean.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("synchRequestId", (short) -32765, Long.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("userId", (short) -32764, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("requestId", (short) -32763, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("accountLoginId", (short) -32762, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("sourceNode", (short) -32761, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("sourceServiceType", (short) -32760, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("timestamp", (short) -32759, Long.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("counter", (short) -32758, Long.class);
        addLegacyField(field);
    }


    @Override
    public BinaryPartMessage createNewInstance() {
        return new BinaryPartMessage();
    }


    @Override
    public Object getFieldValue(short id, BinaryPartMessage message) {
        switch (id) {
            case (short)-28332 : {
                return message.getTimestamp();
            }
            case (short)9208 : {
                return message.getAccountLoginId();
            }
            case (short)-32759 : {
                return message.getTimestamp();
            }
            case (short)-32760 : {
                return message.getSourceServiceType();
            }
            case (short)9312 : {
                return message.getData();
            }
            case (short)-32758 : {
                return message.getCounter();
            }
            case (short)-32768 : {
                return message.getData();
            }
            case (short)15729 : {
                return message.getSourceNode();
            }
            case (short)-29489 : {
                return message.getSynchRequestId();
            }
            case (short)-32765 : {
                return message.getSynchRequestId();
            }
            case (short)17261 : {
                return message.getRequestId();
            }
            case (short)-31160 : {
                return message.getUserId();
            }
            case (short)20225 : {
                return message.getStreamId();
            }
            case (short)7573 : {
                return message.isEof();
            }
            case (short)-32763 : {
                return message.getRequestId();
            }
            case (short)-32761 : {
                return message.getSourceNode();
            }
            case (short)-32766 : {
                return message.isEof();
            }
            case (short)-23568 : {
                return message.getCounter();
            }
            case (short)-32764 : {
                return message.getUserId();
            }
            case (short)-32762 : {
                return message.getAccountLoginId();
            }
            case (short)-32767 : {
                return message.getStreamId();
            }
            case (short)-23478 : {
                return message.getSourceServiceType();
            }            
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, BinaryPartMessage message) {
        switch (id) {
            
        }
        return null;
    }
    
    @Override
    public void setFieldValue(short id, Object value, BinaryPartMessage message) {
        switch (id) {
            case (short)-28332 : {
            	message.setTimestamp((Long) value);
            	return;
            }
            case (short)9208 : {
            	message.setAccountLoginId((String) value);
            	return;
            }
            case (short)-32759 : {
            	message.setTimestamp((Long) value);
            	return;
            }
            case (short)-32760 : {
            	message.setSourceServiceType((String) value);
            	return;
            }
            case (short)9312 : {
            	message.setData((byte[])value);
            	return;
            }
            case (short)-32758 : {
            	message.setCounter((Long) value);
            	return;
            }
            case (short)-32768 : {
            	message.setData((byte[])value);
            	return;
            }
            case (short)15729 : {
            	message.setSourceNode((String) value);
            	return;
            }
            case (short)-29489 : {
            	message.setSynchRequestId((Long) value);
            	return;
            }
            case (short)-32765 : {
            	message.setSynchRequestId((Long) value);
            	return;
            }
            case (short)17261 : {
            	message.setRequestId((String) value);
            	return;
            }
            case (short)-31160 : {
            	message.setUserId((String) value);
            	return;
            }
            case (short)20225 : {
            	message.setStreamId((String) value);
            	return;
            }
            case (short)7573 : {
            	// The cast is to the wrapper Boolean, so a null value passes the cast. Whether it
            	// fails afterwards depends on whether setEof takes a primitive boolean.
            	message.setEof((Boolean) value);
            	return;
            }
            case (short)-32763 : {
            	message.setRequestId((String) value);
            	return;
            }
            case (short)-32761 : {
            	message.setSourceNode((String) value);
            	return;
            }
            case (short)-32766 : {
            	message.setEof((Boolean) value);
            	return;
            }
            case (short)-23568 : {
            	message.setCounter((Long) value);
            	return;
            }
            case (short)-32764 : {
            	message.setUserId((String) value);
            	return;
            }
            case (short)-32762 : {
            	message.setAccountLoginId((String) value);
            	return;
            }
            case (short)-32767 : {
            	message.setStreamId((String) value);
            	return;
            }
            case (short)-23478 : {
            	message.setSourceServiceType((String) value);
            	return;
            }            
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, BinaryPartMessage message) {
        switch (id) {
            
        }
    }
    
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, BinaryPartMessage message) {
        switch (id) {
        
        }
    }
    
    @Override
    public byte[] getLazyDecodingFieldValue(short id, BinaryPartMessage message) {
        switch (id) {
        
        }
        return null;
    }

}
