/*
 * Binds the nine properties of ChildSocketAuthAcceptorMessage, namely parentSessionId and the
 * request and source metadata, to short ids for binary reading and writing. It uses the same
 * two-id scheme as the other handlers in this package. init registers a current id and a legacy id
 * per property, and the get and set switches route both ids of a pair to one accessor.
 * createNewInstance supplies the blank message that setFieldValue fills, and the compressed and
 * lazy-decoding hooks handle no ids.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.msg.system.ChildSocketAuthAcceptorMessage;

public class DirectInvocationHandlerChildSocketAuthAcceptorMessage extends com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler<ChildSocketAuthAcceptorMessage> {

    /**
     * Java serialization compares this value when it reads a serialized handler, so changing it
     * breaks reading of instances stored earlier.
     */
    private static final long serialVersionUID = 221999999177334012L;

    /**
     * The current ids of the shared metadata repeat the ones used for the same names in the
     * BinaryPartMessage handler; for example, userId is -31160 in both. The legacy ids start again
     * at -32768 with parentSessionId and count up by one per field. That makes userId -32766 here
     * but -32764 in the BinaryPartMessage handler.
     */
    public void init() {
        com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<?> field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("parentSessionId", (short) 32194, String.class);
        addField(field);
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
        // The legacy block follows the order of the block above. Moving a line here changes which
        // property an existing legacy id means.
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("parentSessionId", (short) -32768, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("synchRequestId", (short) -32767, Long.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("userId", (short) -32766, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("requestId", (short) -32765, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("accountLoginId", (short) -32764, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("sourceNode", (short) -32763, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("sourceServiceType", (short) -32762, String.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("timestamp", (short) -32761, Long.class);
        addLegacyField(field);
        field = new com.dalralix.dds4.transport.common.protocol.binary.FieldInfo<>("counter", (short) -32760, Long.class);
        addLegacyField(field);
    }


    @Override
    public ChildSocketAuthAcceptorMessage createNewInstance() {
        return new ChildSocketAuthAcceptorMessage();
    }


    @Override
    public Object getFieldValue(short id, ChildSocketAuthAcceptorMessage message) {
        switch (id) {
            case (short)-28332 : {
                return message.getTimestamp();
            }
            case (short)9208 : {
                return message.getAccountLoginId();
            }
            case (short)-32761 : {
                return message.getTimestamp();
            }
            case (short)-32762 : {
                return message.getSourceServiceType();
            }
            case (short)32194 : {
                return message.getParentSessionId();
            }
            case (short)-32760 : {
                return message.getCounter();
            }
            case (short)-32768 : {
                return message.getParentSessionId();
            }
            case (short)15729 : {
                return message.getSourceNode();
            }
            case (short)-29489 : {
                return message.getSynchRequestId();
            }
            case (short)-32767 : {
                return message.getSynchRequestId();
            }
            case (short)17261 : {
                return message.getRequestId();
            }
            case (short)-31160 : {
                return message.getUserId();
            }
            case (short)-32765 : {
                return message.getRequestId();
            }
            case (short)-32763 : {
                return message.getSourceNode();
            }
            case (short)-23568 : {
                return message.getCounter();
            }
            case (short)-32764 : {
                return message.getAccountLoginId();
            }
            case (short)-32766 : {
                return message.getUserId();
            }
            case (short)-23478 : {
                return message.getSourceServiceType();
            }            
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, ChildSocketAuthAcceptorMessage message) {
        switch (id) {
            
        }
        return null;
    }
    
    @Override
    public void setFieldValue(short id, Object value, ChildSocketAuthAcceptorMessage message) {
        switch (id) {
            case (short)-28332 : {
            	message.setTimestamp((Long) value);
            	return;
            }
            case (short)9208 : {
            	message.setAccountLoginId((String) value);
            	return;
            }
            case (short)-32761 : {
            	message.setTimestamp((Long) value);
            	return;
            }
            case (short)-32762 : {
            	message.setSourceServiceType((String) value);
            	return;
            }
            // parentSessionId is the only property that this message does not share with the
            // BinaryPartMessage handler. Its current id, 32194, is positive, while its legacy id
            // is the lowest, -32768.
            case (short)32194 : {
            	message.setParentSessionId((String) value);
            	return;
            }
            case (short)-32760 : {
            	message.setCounter((Long) value);
            	return;
            }
            case (short)-32768 : {
            	message.setParentSessionId((String) value);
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
            case (short)-32767 : {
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
            case (short)-32765 : {
            	message.setRequestId((String) value);
            	return;
            }
            case (short)-32763 : {
            	message.setSourceNode((String) value);
            	return;
            }
            case (short)-23568 : {
            	message.setCounter((Long) value);
            	return;
            }
            case (short)-32764 : {
            	message.setAccountLoginId((String) value);
            	return;
            }
            case (short)-32766 : {
            	message.setUserId((String) value);
            	return;
            }
            case (short)-23478 : {
            	message.setSourceServiceType((String) value);
            	return;
            }            
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, ChildSocketAuthAcceptorMessage message) {
        switch (id) {
            
        }
    }
    
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ChildSocketAuthAcceptorMessage message) {
        switch (id) {
        
        }
    }
    
    @Override
    public byte[] getLazyDecodingFieldValue(short id, ChildSocketAuthAcceptorMessage message) {
        switch (id) {
        
        }
        return null;
    }

}
