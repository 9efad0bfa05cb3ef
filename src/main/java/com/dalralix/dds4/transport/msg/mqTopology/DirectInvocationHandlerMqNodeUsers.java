/*
 * Maps the two fields of MqNodeUsers to fixed short ids and reads and writes them by those ids
 * through the getters and setters. init registers the id, name and type of each field.
 * getFieldValue and setFieldValue switch on the same ids, and none of the fields uses compressed
 * or lazy encoding.
 */
package com.dalralix.dds4.transport.msg.mqTopology;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.Set;

public class DirectInvocationHandlerMqNodeUsers extends DirectInvocationHandler<MqNodeUsers> {

   private static final long serialVersionUID = 221999999804578791L;
   @Override
   public void init () {
       // Ids start at Short.MIN_VALUE and rise by one per field, and each must match a case in
       // both switches below.
       FieldInfo<?> info = new FieldInfo<>("serviceType", (short)-32768, ServiceType.class);
       addField(info);
       info = new FieldInfo<>("users", (short)-32767, Set.class);
       addField(info);
 }

@Override
 public Object getFieldValue (short fieldId, MqNodeUsers message) {
   switch (fieldId) {
   case -32768:
     return message.getServiceType();
   case -32767:
     return message.getUsers();
   default:
     return null;
   }
 }

@Override
 public byte[] getCompressedFieldValue (short fieldId, MqNodeUsers message) {
   switch (fieldId) {
   default:
     return null;
   }
 }

@Override
 public void setFieldValue (short fieldId, Object object, MqNodeUsers message) {
   switch (fieldId) {
   case -32768:
     message.setServiceType((ServiceType)object);
     break;
   case -32767:
     // The unchecked cast accepts any Set; an object that is not a Set fails with
     // ClassCastException.
     message.setUsers((Set<String>)object);
     break;
   default:
     break;
   }
 }

@Override
 public void setCompressedFieldValue (short fieldId, byte[] object, MqNodeUsers message) {
   switch (fieldId) {
   default:
     break;
   }
 }

@Override
 public MqNodeUsers createNewInstance () {
   return new MqNodeUsers();
 }

@Override
 public void setLazyDecodingFieldValue (short fieldId, byte[] object, MqNodeUsers message) {
 }

@Override
 public byte[] getLazyDecodingFieldValue (short fieldId, MqNodeUsers message) {
   return null;
 }
}
