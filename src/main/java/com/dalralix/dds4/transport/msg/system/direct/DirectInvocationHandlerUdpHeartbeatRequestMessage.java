/*
 * Binds the ten fields of UdpHeartbeatRequestMessage to short ids and gets or sets each field on a
 * message by its id: sid and requestTime, plus the eight fields shared with the other handlers.
 * init registers the name, id and type of each field. getFieldValue and setFieldValue send those
 * same ids to the message's accessors, and createNewInstance yields the object the setters fill.
 * init and both switches must list the same ids. No field goes through the compressed or
 * lazy-decoding paths.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.UdpHeartbeatRequestMessage;

public class DirectInvocationHandlerUdpHeartbeatRequestMessage extends DirectInvocationHandler<UdpHeartbeatRequestMessage> {
  private static final long serialVersionUID=222000000477913194L;
  public void init() {
    FieldInfo <?>fieldInfo;
    fieldInfo=new FieldInfo("sid",(short)-15811,String.class);
    addField(fieldInfo);
    // requestTime uses id -22301, the same id the heartbeat response handler gives its
    // requestTime, so both messages carry this value under one id.
    fieldInfo=new FieldInfo("requestTime",(short)-22301,Long.class);
    addField(fieldInfo);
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
  public Object getFieldValue(short id,UdpHeartbeatRequestMessage object) {
    // Lookup by id: -15811 returns getSid(). An id this handler does not register, such as 17166
    // (processCpuLoad in the response handler), falls through and returns null.
    switch(id) {
      case -31160:{
        return object.getUserId();
      }
      case -29489:{
        return object.getSynchRequestId();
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
      case -22301:{
        return object.getRequestTime();
      }
      case -15811:{
        return object.getSid();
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
    }
    return null;
  }

  @Override
  public byte[] getCompressedFieldValue(short id,UdpHeartbeatRequestMessage object) {
    // The switch is empty, so every id yields null because no field here is stored compressed.
    switch(id) {
    }
    return null;
  }

  @Override
  public void setFieldValue(short id,Object value,UdpHeartbeatRequestMessage object) {
    // Values are cast to the types registered in init, so a value of the wrong type throws
    // ClassCastException. Unknown ids leave the message untouched.
    switch(id) {
      case -31160:{
        object.setUserId((String)value);
        break;
      }
      case -29489:{
        object.setSynchRequestId((Long)value);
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
      case -22301:{
        object.setRequestTime((Long)value);
        break;
      }
      case -15811:{
        object.setSid((String)value);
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
    }
  }

  @Override
  public void setCompressedFieldValue(short id,byte[] value,UdpHeartbeatRequestMessage object) {
    // No cases, so compressed input for any id is ignored.
    switch(id) {
    }
  }

  @Override
  public UdpHeartbeatRequestMessage createNewInstance() {
    // Each call returns a new request message for setFieldValue to fill.
    return new UdpHeartbeatRequestMessage();
  }

  @Override
  public void setLazyDecodingFieldValue(short id,byte[] value,UdpHeartbeatRequestMessage object) {
    // No field here uses lazy decoding, so the bytes are dropped whatever the id.
    switch(id) {
    }
  }

  @Override
  public byte[] getLazyDecodingFieldValue(short id,UdpHeartbeatRequestMessage object) {
    // Always returns null, consistent with the empty lazy setter.
    switch(id) {
    }
    return null;
  }
}
