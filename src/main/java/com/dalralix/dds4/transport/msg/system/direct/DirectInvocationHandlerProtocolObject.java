/*
 * Plays the same role for ProtocolObject that the other handlers play for their messages, but it
 * registers no fields. init is empty and every accessor switch has no cases, so each getter
 * returns null and each setter leaves the target unchanged, whatever the id. Only
 * createNewInstance does work, returning a new ProtocolObject.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.msg.system.ProtocolObject;

public class DirectInvocationHandlerProtocolObject extends DirectInvocationHandler<ProtocolObject> {
    private static final long serialVersionUID = 221999999233474894L;

    public void init() {
    }

    @Override
    public Object getFieldValue(final short id, final ProtocolObject target) {
        // Even ids that the message handlers map, such as -29489, yield null here.
        switch (id) {
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, ProtocolObject target) {
        switch (id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, ProtocolObject target) {
        switch (id) {
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, ProtocolObject target) {
        switch (id) {
        }
    }

    @Override
    public ProtocolObject createNewInstance() {
        // A new ProtocolObject on each call, never a shared one.
        return new ProtocolObject();
    }

    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ProtocolObject target) {
        switch (id) {
        }
    }

    @Override
    public byte[] getLazyDecodingFieldValue(short id, ProtocolObject target) {
        switch (id) {
        }
        return null;
    }
}
