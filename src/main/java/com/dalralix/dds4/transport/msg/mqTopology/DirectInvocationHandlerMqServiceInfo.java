/*
 * Maps nine fields of MqServiceInfo to short ids from -32768 to -32760 and moves values between
 * those ids and the message's getters and setters. init registers each field's name, id and
 * declared type, and both switches must use the same ids. Compressed and lazy-decoding access is
 * not used for any field.
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;

import java.util.List;

public class DirectInvocationHandlerMqServiceInfo extends DirectInvocationHandler<MqServiceInfo> {

   private static final long serialVersionUID = 221999998593485700L;
   @Override
   public void init () {
       FieldInfo<?> info = new FieldInfo<>("serverStartedTime", (short)-32768, Long.class);
       addField(info);
       // List.class carries no element type, although setFieldValue treats the list as holding
       // MqNodeUsers objects.
       info = new FieldInfo<>("managedUsers", (short)-32767, List.class);
       addField(info);
       info = new FieldInfo<>("synchRequestId", (short)-32766, Long.class);
       addField(info);
       info = new FieldInfo<>("userId", (short)-32765, String.class);
       addField(info);
       info = new FieldInfo<>("requestId", (short)-32764, String.class);
       addField(info);
       info = new FieldInfo<>("accountLoginId", (short)-32763, String.class);
       addField(info);
       info = new FieldInfo<>("sourceNode", (short)-32762, String.class);
       addField(info);
       info = new FieldInfo<>("sourceServiceType", (short)-32761, String.class);
       addField(info);
       info = new FieldInfo<>("timestamp", (short)-32760, Long.class);
       addField(info);
 }

@Override
 public Object getFieldValue (short fieldId, MqServiceInfo message) {
   switch (fieldId) {
   case -32768:
     return message.getServerStartedTime();
   case -32767:
     return message.getManagedUsers();
   case -32766:
     return message.getSynchRequestId();
   case -32765:
     return message.getUserId();
   case -32764:
     return message.getRequestId();
   case -32763:
     return message.getAccountLoginId();
   case -32762:
     return message.getSourceNode();
   case -32761:
     return message.getSourceServiceType();
   case -32760:
     return message.getTimestamp();
   default:
     return null;
   }
 }

@Override
 public byte[] getCompressedFieldValue (short fieldId, MqServiceInfo message) {
   switch (fieldId) {
   default:
     return null;
   }
 }

@Override
 public void setFieldValue (short fieldId, Object object, MqServiceInfo message) {
   switch (fieldId) {
   case -32768:
     message.setServerStartedTime((Long)object);
     break;
   case -32767:
     // The cast to List<MqNodeUsers> is unchecked, so the element type is never verified.
     message.setManagedUsers((List<MqNodeUsers>)object);
     break;
   case -32766:
     message.setSynchRequestId((Long)object);
     break;
   case -32765:
     message.setUserId((String)object);
     break;
   case -32764:
     message.setRequestId((String)object);
     break;
   case -32763:
     message.setAccountLoginId((String)object);
     break;
   case -32762:
     message.setSourceNode((String)object);
     break;
   case -32761:
     message.setSourceServiceType((String)object);
     break;
   case -32760:
     message.setTimestamp((Long)object);
     break;
   default:
     break;
   }
 }

@Override
 public void setCompressedFieldValue (short fieldId, byte[] object, MqServiceInfo message) {
   switch (fieldId) {
   default:
     break;
   }
 }

@Override
 public MqServiceInfo createNewInstance () {
   return new MqServiceInfo();
 }

@Override
 public void setLazyDecodingFieldValue (short fieldId, byte[] object, MqServiceInfo message) {
 }

@Override
 public byte[] getLazyDecodingFieldValue (short fieldId, MqServiceInfo message) {
   return null;
 }
}
