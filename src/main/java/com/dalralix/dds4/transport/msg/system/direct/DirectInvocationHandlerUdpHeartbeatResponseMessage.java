/*
 * Binds the fourteen fields of UdpHeartbeatResponseMessage to short ids: timing values, processor
 * load figures and the eight common fields shared with the other handlers. Each field can be read
 * or written on a message by its id. init registers the name, id and type of each field.
 * getFieldValue and setFieldValue route the same ids to the message's accessors, and
 * createNewInstance provides the instance to fill. An id present in init but absent from a switch
 * reads as null and is never written. The compressed and lazy-decoding hooks cover no field of
 * this message.
 */
package com.dalralix.dds4.transport.msg.system.direct;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.system.UdpHeartbeatResponseMessage;

public class DirectInvocationHandlerUdpHeartbeatResponseMessage extends DirectInvocationHandler<UdpHeartbeatResponseMessage> {
  private static final long serialVersionUID=222000001350810836L;
  public void init() {
    FieldInfo <?>fieldInfo;
    // requestTime keeps id -22301, as in the request handler. A request's requestTime and a
    // response's requestTime are therefore exchanged under the same id.
    fieldInfo=new FieldInfo("requestTime",(short)-22301,Long.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("receiveTime",(short)-17841,Long.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("socketWriteInterval",(short)-1189,Long.class);
    addField(fieldInfo);
    // processCpuLoad and systemCpuLoad are registered as Double, and availableProcessors as
    // Integer. setFieldValue casts with (Double) and (Integer) to match, so a Long passed as a CPU
    // load would throw ClassCastException.
    fieldInfo=new FieldInfo("processCpuLoad",(short)17166,Double.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("systemCpuLoad",(short)21172,Double.class);
    addField(fieldInfo);
    fieldInfo=new FieldInfo("availableProcessors",(short)-20234,Integer.class);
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
  public Object getFieldValue(short id,UdpHeartbeatResponseMessage object) {
    // Cases run in ascending id order from -31160 up to 21172. Any other id, such as -15811 (sid
    // in the request handler), returns null.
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
      case -20234:{
        return object.getAvailableProcessors();
      }
      case -17841:{
        return object.getReceiveTime();
      }
      case -1189:{
        return object.getSocketWriteInterval();
      }
      case 9208:{
        return object.getAccountLoginId();
      }
      case 15729:{
        return object.getSourceNode();
      }
      case 17166:{
        return object.getProcessCpuLoad();
      }
      case 17261:{
        return object.getRequestId();
      }
      case 21172:{
        return object.getSystemCpuLoad();
      }
    }
    return null;
  }

  @Override
  public byte[] getCompressedFieldValue(short id,UdpHeartbeatResponseMessage object) {
    // No cases, so every id returns null: nothing in this message has a compressed form.
    switch(id) {
    }
    return null;
  }

  @Override
  public void setFieldValue(short id,Object value,UdpHeartbeatResponseMessage object) {
    // Each branch casts to the type that init registered for that id. For example, id -20234
    // expects an Integer, and passing a Long there fails at the cast. An id with no case changes
    // nothing and raises no error.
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
      case -20234:{
        object.setAvailableProcessors((Integer)value);
        break;
      }
      case -17841:{
        object.setReceiveTime((Long)value);
        break;
      }
      case -1189:{
        object.setSocketWriteInterval((Long)value);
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
      case 17166:{
        object.setProcessCpuLoad((Double)value);
        break;
      }
      case 17261:{
        object.setRequestId((String)value);
        break;
      }
      case 21172:{
        object.setSystemCpuLoad((Double)value);
        break;
      }
    }
  }

  @Override
  public void setCompressedFieldValue(short id,byte[] value,UdpHeartbeatResponseMessage object) {
    // The switch is empty, so compressed bytes are discarded for every id.
    switch(id) {
    }
  }

  @Override
  public UdpHeartbeatResponseMessage createNewInstance() {
    // Each call returns a new response message that setFieldValue then fills by id.
    return new UdpHeartbeatResponseMessage();
  }

  @Override
  public void setLazyDecodingFieldValue(short id,byte[] value,UdpHeartbeatResponseMessage object) {
    // No lazily decoded fields exist here, so the supplied bytes are ignored.
    switch(id) {
    }
  }

  @Override
  public byte[] getLazyDecodingFieldValue(short id,UdpHeartbeatResponseMessage object) {
    // Returns null for every id, consistent with the empty lazy setter.
    switch(id) {
    }
    return null;
  }
}
