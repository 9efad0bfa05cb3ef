/*
 * Lets a binary codec read and write the fields of a MonitorMessage by short numeric id. init
 * registers each field's name, id and Java type. getFieldValue and setFieldValue switch on the
 * same ids to call the matching getter or setter. createNewInstance supplies an empty message to
 * fill. The id given in init and the case labels in both switches must stay in step, because
 * nothing here checks that they agree; no field is mapped for compressed or lazy-decoding access.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.types.ServiceType;

public class DirectInvocationHandlerMonitorMessage extends DirectInvocationHandler<MonitorMessage> {

    private static final long serialVersionUID = 221999998104916861L;

    @Override
    public void init() {
        // Ids start at -32768, the lowest short value, and rise by one per field, so the ten
        // fields take -32768 through -32759 in the order of the addField calls.
        FieldInfo<?> info;
        info = new FieldInfo<ServiceType>("serviceType", (short)-32768, ServiceType.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("serviceUid", (short)-32767, java.lang.String.class);
        addField(info);
        // The fourth argument, a Date, is the only default value given in this handler; it is
        // created once when init runs, not once per message.
        info = new FieldInfo<java.util.Date>("timeStamp", (short)-32766, java.util.Date.class, new java.util.Date());
        addField(info);
        info = new FieldInfo<java.lang.Long>("synchRequestId", (short)-32765, java.lang.Long.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("userId", (short)-32764, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("requestId", (short)-32763, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("accountLoginId", (short)-32762, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("sourceNode", (short)-32761, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("sourceServiceType", (short)-32760, java.lang.String.class);
        addField(info);
        // "timestamp" (a Long) is a separate field from "timeStamp" (a Date) at -32766; the names
        // differ only in case, so the id is what tells them apart.
        info = new FieldInfo<java.lang.Long>("timestamp", (short)-32759, java.lang.Long.class);
        addField(info);
    }

    @Override
    public Object getFieldValue(short id, MonitorMessage o) {
        // An id with no case falls through to return null, the same result as a mapped field whose
        // value is null.
        switch(id) {
        case -32768:
            return o.getServiceType();
        case -32767:
            return o.getServiceUid();
        case -32766:
            return o.getTimeStamp();
        case -32765:
            return o.getSynchRequestId();
        case -32764:
            return o.getUserId();
        case -32763:
            return o.getRequestId();
        case -32762:
            return o.getAccountLoginId();
        case -32761:
            return o.getSourceNode();
        case -32760:
            return o.getSourceServiceType();
        case -32759:
            return o.getTimestamp();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, MonitorMessage o) {
        // The switch has no cases, so every id yields null.
        switch(id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, MonitorMessage o) {
        // Each cast must match the type registered in init; a value of another type throws
        // ClassCastException, while null passes every cast and clears the field. An unknown id
        // changes nothing.
        switch(id) {
        case -32768:
            o.setServiceType((ServiceType)value);
            break;
        case -32767:
            o.setServiceUid((java.lang.String)value);
            break;
        case -32766:
            o.setTimeStamp((java.util.Date)value);
            break;
        case -32765:
            o.setSynchRequestId((java.lang.Long)value);
            break;
        case -32764:
            o.setUserId((java.lang.String)value);
            break;
        case -32763:
            o.setRequestId((java.lang.String)value);
            break;
        case -32762:
            o.setAccountLoginId((java.lang.String)value);
            break;
        case -32761:
            o.setSourceNode((java.lang.String)value);
            break;
        case -32760:
            o.setSourceServiceType((java.lang.String)value);
            break;
        case -32759:
            o.setTimestamp((java.lang.Long)value);
            break;
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, MonitorMessage o) {
        switch(id) {
        }
    }

    @Override
    public MonitorMessage createNewInstance() {
        // Uses MonitorMessage's protected no-argument constructor, reachable because this handler
        // is in the same package; the new instance already carries a timeStamp of the current
        // time.
        return new MonitorMessage();
    }

    /**
     * Lazy-decoding values are ignored on set here and returned as null on get below, for every
     * id.
     */
    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, MonitorMessage o) {}

    @Override
    public byte[] getLazyDecodingFieldValue(short id, MonitorMessage o) {
        return null;
    }
}
