/*
 * Gives ProtocolObject the field-handler methods but no fields. init registers nothing, every get
 * method returns null and every set method ignores its input. Only createNewInstance has an
 * effect, returning a new ProtocolObject.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolObject;

public class DirectInvocationHandlerProtocolObject extends DirectInvocationHandler<ProtocolObject> {
    private static final long serialVersionUID = 221999999233474894L;

    @Override
    public void init() {
    }

    @Override
    public Object getFieldValue(short fieldId, ProtocolObject obj) {
        // With no cases, any fieldId reaches return null.
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short fieldId, ProtocolObject obj) {
        switch (fieldId) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short fieldId, Object data, ProtocolObject obj) {
        switch (fieldId) {
        }
    }

    @Override
    public void setCompressedFieldValue(short fieldId, byte[] data, ProtocolObject obj) {
        switch (fieldId) {
        }
    }

    @Override
    public ProtocolObject createNewInstance() {
        return new ProtocolObject();
    }

    @Override
    public void setLazyDecodingFieldValue(short fieldId, byte[] data, ProtocolObject obj) {

    }

    @Override
    public byte[] getLazyDecodingFieldValue(short fieldId, ProtocolObject obj) {
        return null;
    }

}
