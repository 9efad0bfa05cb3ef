/*
 * Lets the binary codec access the sixteen fields of a ServiceStatusMessage by short id. init
 * declares each field's name, id and type, getFieldValue and setFieldValue turn an id into the
 * matching accessor call, and createNewInstance gives an empty message for a caller to fill. The
 * first six ids hold the status details: message text, properties, start time, status, version and
 * exception count. The last ten use the same names as MonitorMessage's fields, but at ids shifted
 * by six, so an id means something only together with the handler of the message's own type. The
 * id each field gets in init must match both switches.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;

public class DirectInvocationHandlerServiceStatusMessage extends DirectInvocationHandler<ServiceStatusMessage> {

    private static final long serialVersionUID = 222000001015740720L;

    @Override
    public void init() {
        FieldInfo<?> info;
        // Ids run from -32768 up to -32753, one per field, in the order of the addField calls.
        info = new FieldInfo<java.lang.String>("message", (short)-32768, java.lang.String.class);
        addField(info);
        // Registered with the raw Map type, so the declared type tells the codec nothing about the
        // types of keys or values.
        info = new FieldInfo<java.util.Map>("properties", (short)-32767, java.util.Map.class);
        addField(info);
        info = new FieldInfo<java.lang.Long>("started", (short)-32766, java.lang.Long.class);
        addField(info);
        info = new FieldInfo<ServiceStatus>("status", (short)-32765, ServiceStatus.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("version", (short)-32764, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.Long>("exceptionCount", (short)-32763, long.class);
        addField(info);
        // serviceType is -32762 here but -32768 in the MonitorMessage handler; a decoder has to
        // use this handler to read these ids correctly.
        info = new FieldInfo<ServiceType>("serviceType", (short)-32762, ServiceType.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("serviceUid", (short)-32761, java.lang.String.class);
        addField(info);
        // As in the MonitorMessage handler, this Date default is created once when init runs.
        info = new FieldInfo<java.util.Date>("timeStamp", (short)-32760, java.util.Date.class, new java.util.Date());
        addField(info);
        info = new FieldInfo<java.lang.Long>("synchRequestId", (short)-32759, java.lang.Long.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("userId", (short)-32758, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("requestId", (short)-32757, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("accountLoginId", (short)-32756, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("sourceNode", (short)-32755, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.String>("sourceServiceType", (short)-32754, java.lang.String.class);
        addField(info);
        info = new FieldInfo<java.lang.Long>("timestamp", (short)-32753, java.lang.Long.class);
        addField(info);
    }

    @Override
    public Object getFieldValue(short id, ServiceStatusMessage o) {
        // Unknown ids return null, which looks the same as a field that is null.
        switch(id) {
        case -32768:
            return o.getMessage();
        case -32767:
            return o.getProperties();
        case -32766:
            return o.getStarted();
        case -32765:
            return o.getStatus();
        case -32764:
            return o.getVersion();
        case -32763:
            return o.getExceptionCount();
        case -32762:
            return o.getServiceType();
        case -32761:
            return o.getServiceUid();
        case -32760:
            return o.getTimeStamp();
        case -32759:
            return o.getSynchRequestId();
        case -32758:
            return o.getUserId();
        case -32757:
            return o.getRequestId();
        case -32756:
            return o.getAccountLoginId();
        case -32755:
            return o.getSourceNode();
        case -32754:
            return o.getSourceServiceType();
        case -32753:
            return o.getTimestamp();
        }
        return null;
    }

    @Override
    public byte[] getCompressedFieldValue(short id, ServiceStatusMessage o) {
        // No cases, so every id returns null.
        switch(id) {
        }
        return null;
    }

    @Override
    public void setFieldValue(short id, Object value, ServiceStatusMessage o) {
        // Each value is cast to the type its setter takes; a mismatched type throws
        // ClassCastException, null passes and is handed to the setter, and an unknown id changes
        // nothing.
        switch(id) {
        case -32768:
            o.setMessage((java.lang.String)value);
            break;
        case -32767:
            // The raw cast checks only that the value is a Map, not the types of its entries.
            o.setProperties((java.util.Map)value);
            break;
        case -32766:
            o.setStarted((java.lang.Long)value);
            break;
        case -32765:
            o.setStatus((ServiceStatus)value);
            break;
        case -32764:
            o.setVersion((java.lang.String)value);
            break;
        case -32763:
            o.setExceptionCount((java.lang.Long)value);
            break;
        case -32762:
            o.setServiceType((ServiceType)value);
            break;
        case -32761:
            o.setServiceUid((java.lang.String)value);
            break;
        case -32760:
            o.setTimeStamp((java.util.Date)value);
            break;
        case -32759:
            o.setSynchRequestId((java.lang.Long)value);
            break;
        case -32758:
            o.setUserId((java.lang.String)value);
            break;
        case -32757:
            o.setRequestId((java.lang.String)value);
            break;
        case -32756:
            o.setAccountLoginId((java.lang.String)value);
            break;
        case -32755:
            o.setSourceNode((java.lang.String)value);
            break;
        case -32754:
            o.setSourceServiceType((java.lang.String)value);
            break;
        case -32753:
            o.setTimestamp((java.lang.Long)value);
            break;
        }
    }

    @Override
    public void setCompressedFieldValue(short id, byte[] value, ServiceStatusMessage o) {
        // Compressed values are ignored for every id, matching the null returned by
        // getCompressedFieldValue.
        switch(id) {
        }
    }

    @Override
    public ServiceStatusMessage createNewInstance() {
        // Built with the no-argument constructor, so only timeStamp (the current time) is set; the
        // other fields stay empty until set by id.
        return new ServiceStatusMessage();
    }

    @Override
    public void setLazyDecodingFieldValue(short id, byte[] value, ServiceStatusMessage o) {}

    @Override
    public byte[] getLazyDecodingFieldValue(short id, ServiceStatusMessage o) {
        // Returns null for every id, in line with the no-op setLazyDecodingFieldValue above.
        return null;
    }
}
