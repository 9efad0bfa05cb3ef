/*
 * Describes each field of TransportAuthResponseMessage by name, short id and type, and reads or
 * writes one field of a message by that id. init registers the twelve descriptors through
 * addField. getFieldValue and setFieldValue turn the same ids into direct getter and setter calls,
 * and createNewInstance supplies the message those setters fill. The ids in init and the case
 * labels in both switches must stay in step: an id that init registers but a switch lacks reads as
 * null and is never set. The compressed and lazy-decoding hooks handle no id for this message.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.TransportAuthResponseMessage;

public class DirectInvocationHandlerTransportAuthResponseMessage extends DirectInvocationHandler<TransportAuthResponseMessage> {
  private static final long serialVersionUID=222000001833260268L;
  public void init() {
    FieldInfo <?>fieldInfo;
    // Boolean.TYPE is the primitive boolean class, so this field is declared as a primitive, while
    // setFieldValue receives it boxed and casts it to Boolean.
    fieldInfo=new FieldInfo("authorized",(short)-28870,Boolean.TYPE);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("reason",(short)-19257,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("sessionId",(short)28132,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("udpSupportedByServer",(short)-11686,Boolean.TYPE);
    addField(fieldInfo);
    // Common fields such as synchRequestId (-29489) and userId (-31160) use the same id, name and
    // type in the heartbeat handlers, so one id means the same field across these message types.
    fieldInfo=new FieldInfo("synchRequestId",(short)-29489,Long.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("userId",(short)-31160,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("requestId",(short)17261,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("accountLoginId",(short)9208,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("sourceNode",(short)15729,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("sourceServiceType",(short)-23478,String.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("timestamp",(short)-28332,Long.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("counter",(short)-23568,Long.class);
    addField(fieldInfo);
  }

  @Override
  public Object getFieldValue(short id,TransportAuthResponseMessage object) {
    // Cases are ordered by ascending id rather than registration order. An id with no case falls
    // through to null, so a null result means either an unknown id or a field whose value is null.
    switch(id) {
      case -31160:{
        return object.getUserId();
      }
      case -29489:{
        return object.getSynchRequestId();
      }
      case -28870:{
        return object.isAuthorized();
      }
      case -28332:{
        return object.getTimestamp();
      }
      case -23568:{
        return object.getCounter();
      }
      case -23478:{
        return object.getSourceServiceType();
      }
      case -19257:{
        return object.getReason();
      }
      case -11686:{
        return object.isUdpSupportedByServer();
      }
      case 9208:{
        return object.getAccountLoginId();
      }
      case 15729:{
        return object.getSourceNode();
      }
      case 17261:{
        return object.getRequestId();
      }
      case 28132:{
        return object.getSessionId();
      }
    }
    return null;
  }

  @Override
  public byte[] getCompressedFieldValue(short id,TransportAuthResponseMessage object) {
    // The switch has no cases, so this returns null for every id: no field of this message has a
    // compressed form.
    switch(id) {
    }
    return null;
  }

  @Override
  public void setFieldValue(short id,Object value,TransportAuthResponseMessage object) {
    // Each cast must match the type registered in init. For example, a String passed for id -29489
    // throws ClassCastException at the (Long) cast. An id with no case is ignored without error.
    switch(id) {
      case -31160:{
        object.setUserId((String)value);
        break;
      }
      case -29489:{
        object.setSynchRequestId((Long)value);
        break;
      }
      case -28870:{
        object.setAuthorized((Boolean)value);
        break;
      }
      case -28332:{
        object.setTimestamp((Long)value);
        break;
      }
      case -23568:{
        object.setCounter((Long)value);
        break;
      }
      case -23478:{
        object.setSourceServiceType((String)value);
        break;
      }
      case -19257:{
        object.setReason((String)value);
        break;
      }
      case -11686:{
        object.setUdpSupportedByServer((Boolean)value);
        break;
      }
      case 9208:{
        object.setAccountLoginId((String)value);
        break;
      }
      case 15729:{
        object.setSourceNode((String)value);
        break;
      }
      case 17261:{
        object.setRequestId((String)value);
        break;
      }
      case 28132:{
        object.setSessionId((String)value);
        break;
      }
    }
  }

  @Override
  public void setCompressedFieldValue(short id,byte[] value,TransportAuthResponseMessage object) {
    // With no cases, compressed bytes for any id are discarded and the message is left as it was.
    switch(id) {
    }
  }

  @Override
  public TransportAuthResponseMessage createNewInstance() {
    // Each call returns a new message, which setFieldValue then populates one field at a time.
    return new TransportAuthResponseMessage();
  }

  @Override
  public void setLazyDecodingFieldValue(short id,byte[] value,TransportAuthResponseMessage object) {
    // No field is lazily decoded here, so the given bytes are dropped for every id.
    switch(id) {
    }
  }

  @Override
  public byte[] getLazyDecodingFieldValue(short id,TransportAuthResponseMessage object) {
    // Returns null for every id, which matches the empty setter above.
    switch(id) {
    }
    return null;
  }
}
