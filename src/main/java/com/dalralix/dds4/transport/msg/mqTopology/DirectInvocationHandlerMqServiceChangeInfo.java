/*
 * Maps twelve fields of MqServiceChangeInfo to short ids, from -32768 to -32757, so that the
 * binary protocol can read and write them without reflection. init registers each field's name, id
 * and declared type. getFieldValue and setFieldValue route every id to the matching getter or
 * setter. The compressed and lazy-decoding hooks handle no field. A field is supported only when
 * its id appears in init and in both switches, with the same meaning in each.
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.Set;

public class DirectInvocationHandlerMqServiceChangeInfo extends DirectInvocationHandler<MqServiceChangeInfo> {

   private static final long serialVersionUID = 222000001687323348L;
   @Override
   public void init () {
       // The order of registration fixes the ids: addedUsers is -32768 and each following field is
       // one higher. The id of a field depends only on its position in this list, so inserting an
       // entry shifts the id of every field after it.
       FieldInfo<?> info = new FieldInfo<>("addedUsers", (short)-32768, Set.class);
       addField(info);
       info = new FieldInfo<>("removedUsers", (short)-32767, Set.class);
       addField(info);
       info = new FieldInfo<>("status", (short)-32766, ServiceStatus.class);
       addField(info);
       info = new FieldInfo<>("targetServiceType", (short)-32765, ServiceType.class);
       addField(info);
       info = new FieldInfo<>("serverStartedTime", (short)-32764, Long.class);
       addField(info);
       info = new FieldInfo<>("synchRequestId", (short)-32763, Long.class);
       addField(info);
       info = new FieldInfo<>("userId", (short)-32762, String.class);
       addField(info);
       info = new FieldInfo<>("requestId", (short)-32761, String.class);
       addField(info);
       info = new FieldInfo<>("accountLoginId", (short)-32760, String.class);
       addField(info);
       info = new FieldInfo<>("sourceNode", (short)-32759, String.class);
       addField(info);
       info = new FieldInfo<>("sourceServiceType", (short)-32758, String.class);
       addField(info);
       info = new FieldInfo<>("timestamp", (short)-32757, Long.class);
       addField(info);
 }

@Override
 public Object getFieldValue (short fieldId, MqServiceChangeInfo message) {
   switch (fieldId) {
   case -32768:
     return message.getAddedUsers();
   case -32767:
     return message.getRemovedUsers();
   case -32766:
     return message.getStatus();
   case -32765:
     return message.getTargetServiceType();
   case -32764:
     return message.getServerStartedTime();
   case -32763:
     return message.getSynchRequestId();
   case -32762:
     return message.getUserId();
   case -32761:
     return message.getRequestId();
   case -32760:
     return message.getAccountLoginId();
   case -32759:
     return message.getSourceNode();
   case -32758:
     return message.getSourceServiceType();
   case -32757:
     return message.getTimestamp();
   default:
     return null;
   }
 }

@Override
 public byte[] getCompressedFieldValue (short fieldId, MqServiceChangeInfo message) {
   switch (fieldId) {
   default:
     return null;
   }
 }

@Override
 public void setFieldValue (short fieldId, Object object, MqServiceChangeInfo message) {
   switch (fieldId) {
   case -32768:
     message.setAddedUsers((Set<String>)object);
     break;
   case -32767:
     message.setRemovedUsers((Set<String>)object);
     break;
   case -32766:
     message.setStatus((ServiceStatus)object);
     break;
   case -32765:
     message.setTargetServiceType((ServiceType)object);
     break;
   case -32764:
     message.setServerStartedTime((Long)object);
     break;
   case -32763:
     message.setSynchRequestId((Long)object);
     break;
   case -32762:
     message.setUserId((String)object);
     break;
   case -32761:
     message.setRequestId((String)object);
     break;
   case -32760:
     message.setAccountLoginId((String)object);
     break;
   case -32759:
     message.setSourceNode((String)object);
     break;
   case -32758:
     message.setSourceServiceType((String)object);
     break;
   case -32757:
     message.setTimestamp((Long)object);
     break;
   default:
     break;
   }
 }

@Override
 public void setCompressedFieldValue (short fieldId, byte[] object, MqServiceChangeInfo message) {
   switch (fieldId) {
   default:
     break;
   }
 }

@Override
 public MqServiceChangeInfo createNewInstance () {
   return new MqServiceChangeInfo();
 }

@Override
 public void setLazyDecodingFieldValue (short fieldId, byte[] object, MqServiceChangeInfo message) {
 }

@Override
 public byte[] getLazyDecodingFieldValue (short fieldId, MqServiceChangeInfo message) {
   return null;
 }
}
