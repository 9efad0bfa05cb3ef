/*
 * Maps each property of a MonitorMessage to a short numeric id, so that the binary protocol layer
 * in DirectInvocationHandler can read and write the property by id through direct getter and
 * setter calls. init registers every property twice: once under a current id through addField, and
 * once under a legacy id through addLegacyField. The legacy ids run consecutively from -32768 in
 * declaration order. getFieldValue and setFieldValue accept either id and reach the same accessor,
 * so a value written under one numbering is read back under the other. createNewInstance supplies
 * the empty target that setFieldValue fills, while the compressed and lazy-decoding hooks have no
 * cases at all.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.Date;

@SuppressWarnings({ "all" })
public class DirectInvocationHandlerMonitorMessage extends
DirectInvocationHandler<MonitorMessage> {
	
	private static final long serialVersionUID = 221999998104916861L;

	// Builds the field table. Each id given to a FieldInfo must also appear as a case label in
	// getFieldValue and setFieldValue; otherwise that property reads as null and writes to it are
	// silently dropped. The class argument states the value type, which is the type setFieldValue
	// casts to for that id.
	public void init() {
		FieldInfo<?> f;
		f = new FieldInfo<ServiceType>("serviceType", (short)4430, ServiceType.class);
		addField(f);
		f = new FieldInfo<String>("serviceUid", (short)-10359, String.class);
		addField(f);
		f = new FieldInfo<Date>("timeStamp", (short)-16239, Date.class);
		addField(f);
		f = new FieldInfo<Long>("synchRequestId", (short)-29489, Long.class);
		addField(f);
		f = new FieldInfo<String>("userId", (short)-31160, String.class);
		addField(f);
		f = new FieldInfo<String>("requestId", (short)17261, String.class);
		addField(f);
		f = new FieldInfo<String>("accountLoginId", (short)9208, String.class);
		addField(f);
		f = new FieldInfo<String>("sourceNode", (short)15729, String.class);
		addField(f);
		f = new FieldInfo<String>("sourceServiceType", (short)-23478, String.class);
		addField(f);
		// timestamp (Long) is a separate property from timeStamp (Date). The two names differ only
		// in letter case, and each has its own id and its own accessor pair.
		f = new FieldInfo<Long>("timestamp", (short)-28332, Long.class);
		addField(f);
		f = new FieldInfo<Long>("counter", (short)-23568, Long.class);
		addField(f);


		// Legacy numbering repeats the same eleven names in the same order, with ids counting up
		// from -32768. So -32768 is serviceType and -32758 is counter, and inserting an entry here
		// would shift every later legacy id.
		f = new FieldInfo<ServiceType>("serviceType", (short)-32768, ServiceType.class);
		addLegacyField(f);
		f = new FieldInfo<String>("serviceUid", (short)-32767, String.class);
		addLegacyField(f);
		f = new FieldInfo<Date>("timeStamp", (short)-32766, Date.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("synchRequestId", (short)-32765, Long.class);
		addLegacyField(f);
		f = new FieldInfo<String>("userId", (short)-32764, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("requestId", (short)-32763, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("accountLoginId", (short)-32762, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("sourceNode", (short)-32761, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("sourceServiceType", (short)-32760, String.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("timestamp", (short)-32759, Long.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("counter", (short)-32758, Long.class);
		addLegacyField(f);

	}

	// Returns the property's current value boxed as an Object. The current-id cases are ordered by
	// signed value, and the legacy block follows them.
	public Object getFieldValue(short fieldId, MonitorMessage targetObject){
		switch (fieldId) {
			case (short)-31160: {
				return targetObject.getUserId();
			}
			case (short)-29489: {
				return targetObject.getSynchRequestId();
			}
			case (short)-28332: {
				return targetObject.getTimestamp();
			}
			case (short)-23568: {
				return targetObject.getCounter();
			}
			case (short)-23478: {
				return targetObject.getSourceServiceType();
			}
			case (short)-16239: {
				return targetObject.getTimeStamp();
			}
			case (short)-10359: {
				return targetObject.getServiceUid();
			}
			case (short)4430: {
				return targetObject.getServiceType();
			}
			case (short)9208: {
				return targetObject.getAccountLoginId();
			}
			case (short)15729: {
				return targetObject.getSourceNode();
			}
			case (short)17261: {
				return targetObject.getRequestId();
			}
			// Legacy ids resolve to the same getters as the current ids above; for example, both
			// -32768 and 4430 read getServiceType.
			case (short)-32768: {
				return targetObject.getServiceType();
			}
			case (short)-32767: {
				return targetObject.getServiceUid();
			}
			case (short)-32766: {
				return targetObject.getTimeStamp();
			}
			case (short)-32765: {
				return targetObject.getSynchRequestId();
			}
			case (short)-32764: {
				return targetObject.getUserId();
			}
			case (short)-32763: {
				return targetObject.getRequestId();
			}
			case (short)-32762: {
				return targetObject.getAccountLoginId();
			}
			case (short)-32761: {
				return targetObject.getSourceNode();
			}
			case (short)-32760: {
				return targetObject.getSourceServiceType();
			}
			case (short)-32759: {
				return targetObject.getTimestamp();
			}
			case (short)-32758: {
				return targetObject.getCounter();
			}
		}
		// Reached for any id without a case. Callers cannot tell this apart from a known property
		// whose value is null.
		return null;
	}

	// No property of this message is kept in compressed form, so the switch is empty and every id
	// yields null.
	public byte[] getCompressedFieldValue(short fieldId, MonitorMessage targetObject){
		switch (fieldId) {
		}
		return null;
	}

	// Casts fieldValue to the property's declared type before calling its setter. A value of
	// another type throws ClassCastException, null passes every cast, and an unknown id is ignored
	// without error.
	public void setFieldValue(short fieldId, Object fieldValue, MonitorMessage targetObject){
		switch (fieldId) {
			case (short)-31160: {
				targetObject.setUserId((String)fieldValue);
				break;
			}
			case (short)-29489: {
				targetObject.setSynchRequestId((Long)fieldValue);
				break;
			}
			case (short)-28332: {
				targetObject.setTimestamp((Long)fieldValue);
				break;
			}
			case (short)-23568: {
				targetObject.setCounter((Long)fieldValue);
				break;
			}
			case (short)-23478: {
				targetObject.setSourceServiceType((String)fieldValue);
				break;
			}
			case (short)-16239: {
				targetObject.setTimeStamp((Date)fieldValue);
				break;
			}
			case (short)-10359: {
				targetObject.setServiceUid((String)fieldValue);
				break;
			}
			case (short)4430: {
				targetObject.setServiceType((ServiceType)fieldValue);
				break;
			}
			case (short)9208: {
				targetObject.setAccountLoginId((String)fieldValue);
				break;
			}
			case (short)15729: {
				targetObject.setSourceNode((String)fieldValue);
				break;
			}
			case (short)17261: {
				targetObject.setRequestId((String)fieldValue);
				break;
			}
			// Legacy ids write through the same setters, so decoding under either numbering fills
			// the same properties.
			case (short)-32768: {
				targetObject.setServiceType((ServiceType)fieldValue);
				break;
			}
			case (short)-32767: {
				targetObject.setServiceUid((String)fieldValue);
				break;
			}
			case (short)-32766: {
				targetObject.setTimeStamp((Date)fieldValue);
				break;
			}
			case (short)-32765: {
				targetObject.setSynchRequestId((Long)fieldValue);
				break;
			}
			case (short)-32764: {
				targetObject.setUserId((String)fieldValue);
				break;
			}
			case (short)-32763: {
				targetObject.setRequestId((String)fieldValue);
				break;
			}
			case (short)-32762: {
				targetObject.setAccountLoginId((String)fieldValue);
				break;
			}
			case (short)-32761: {
				targetObject.setSourceNode((String)fieldValue);
				break;
			}
			case (short)-32760: {
				targetObject.setSourceServiceType((String)fieldValue);
				break;
			}
			case (short)-32759: {
				targetObject.setTimestamp((Long)fieldValue);
				break;
			}
			case (short)-32758: {
				targetObject.setCounter((Long)fieldValue);
				break;
			}
		}
	}

	// Without cases, every compressed value passed in is discarded.
	public void setCompressedFieldValue(short fieldId, byte[] compressedValue, MonitorMessage targetObject){
		switch (fieldId) {
		}
	}

	// Calls MonitorMessage's protected no-argument constructor, which is reachable because both
	// classes share a package. timeStamp starts as the creation time until setFieldValue
	// overwrites it.
	public MonitorMessage createNewInstance(){
		return new MonitorMessage();
	}

	// No property is decoded lazily, so any bytes passed in are ignored.
	public void setLazyDecodingFieldValue(short fieldId, byte[] lazyDecodingValue, MonitorMessage targetObject){
		switch (fieldId) {
		}
	}

	// Always null, since no property has a lazy-decoding form.
	public byte[] getLazyDecodingFieldValue(short fieldId, MonitorMessage targetObject){
		switch (fieldId) {
		}
		return null;
	}
}
