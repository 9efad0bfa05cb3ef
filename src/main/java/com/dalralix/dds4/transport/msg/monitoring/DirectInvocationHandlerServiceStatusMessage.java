/*
 * Maps each property of a ServiceStatusMessage to a short numeric id for DirectInvocationHandler,
 * so the binary protocol can read and write the property through direct accessor calls. init
 * registers seventeen properties twice: under current ids with addField, and under legacy ids
 * counting up from -32768 with addLegacyField. getFieldValue and setFieldValue route both
 * numberings to the same accessor. createNewInstance gives setFieldValue an empty target to fill.
 * The compressed and lazy-decoding hooks have no cases, so they return null or discard their input
 * for every id.
 */
package com.dalralix.dds4.transport.msg.monitoring;

import com.dalralix.dds4.transport.common.protocol.binary.DirectInvocationHandler;
import com.dalralix.dds4.transport.common.protocol.binary.FieldInfo;
import com.dalralix.dds4.transport.msg.types.ServiceStatus;
import com.dalralix.dds4.transport.msg.types.ServiceType;

import java.util.Date;
import java.util.Map;

@SuppressWarnings({ "all" })
public class DirectInvocationHandlerServiceStatusMessage extends
DirectInvocationHandler<ServiceStatusMessage> {

	private static final long serialVersionUID = 222000001015740720L;

	// Builds the field table. Every id registered here needs a matching case in getFieldValue and
	// setFieldValue, or that property reads as null and writes to it are dropped.
	public void init() {
		FieldInfo<?> f;
		f = new FieldInfo<String>("message", (short)18888, String.class);
		addField(f);
		// The raw Map type means neither the registration nor the cast in setFieldValue checks the
		// key or value types of the map.
		f = new FieldInfo<Map>("properties", (short)1898, Map.class);
		addField(f);
		f = new FieldInfo<Long>("started", (short)-1004, Long.class);
		addField(f);
		f = new FieldInfo<ServiceStatus>("status", (short)14401, ServiceStatus.class);
		addField(f);
		f = new FieldInfo<String>("version", (short)18725, String.class);
		addField(f);
		f = new FieldInfo<Long>("exceptionCount", (short)22351, long.class);
		addField(f);
		// From here on, the current ids equal those in the MonitorMessage handler (for example,
		// 4430 for serviceType and -23568 for counter). A shared property therefore carries the
		// same current id in both message types.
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
		f = new FieldInfo<Long>("timestamp", (short)-28332, Long.class);
		addField(f);
		f = new FieldInfo<Long>("counter", (short)-23568, Long.class);
		addField(f);


		// Legacy ids are positional: the seventeen names in the same order, from -32768 to -32752.
		// Because six properties come first, serviceType is -32762 here but -32768 in the
		// MonitorMessage handler, so legacy ids are not interchangeable between the two types.
		f = new FieldInfo<String>("message", (short)-32768, String.class);
		addLegacyField(f);
		f = new FieldInfo<Map>("properties", (short)-32767, Map.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("started", (short)-32766, Long.class);
		addLegacyField(f);
		f = new FieldInfo<ServiceStatus>("status", (short)-32765, ServiceStatus.class);
		addLegacyField(f);
		f = new FieldInfo<String>("version", (short)-32764, String.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("exceptionCount", (short)-32763, long.class);
		addLegacyField(f);
		f = new FieldInfo<ServiceType>("serviceType", (short)-32762, ServiceType.class);
		addLegacyField(f);
		f = new FieldInfo<String>("serviceUid", (short)-32761, String.class);
		addLegacyField(f);
		f = new FieldInfo<Date>("timeStamp", (short)-32760, Date.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("synchRequestId", (short)-32759, Long.class);
		addLegacyField(f);
		f = new FieldInfo<String>("userId", (short)-32758, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("requestId", (short)-32757, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("accountLoginId", (short)-32756, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("sourceNode", (short)-32755, String.class);
		addLegacyField(f);
		f = new FieldInfo<String>("sourceServiceType", (short)-32754, String.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("timestamp", (short)-32753, Long.class);
		addLegacyField(f);
		f = new FieldInfo<Long>("counter", (short)-32752, Long.class);
		addLegacyField(f);

	}

	// Returns the property value boxed as an Object. Current ids are listed in ascending signed
	// order, followed by the legacy block.
	public Object getFieldValue(short fieldId, ServiceStatusMessage targetObject){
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
			case (short)-1004: {
				return targetObject.getStarted();
			}
			case (short)1898: {
				return targetObject.getProperties();
			}
			case (short)4430: {
				return targetObject.getServiceType();
			}
			case (short)9208: {
				return targetObject.getAccountLoginId();
			}
			case (short)14401: {
				return targetObject.getStatus();
			}
			case (short)15729: {
				return targetObject.getSourceNode();
			}
			case (short)17261: {
				return targetObject.getRequestId();
			}
			case (short)18725: {
				return targetObject.getVersion();
			}
			case (short)18888: {
				return targetObject.getMessage();
			}
			case (short)22351: {
				return targetObject.getExceptionCount();
			}
			// Each legacy id returns the same getter as its current counterpart; for example,
			// -32768 and 18888 both read getMessage.
			case (short)-32768: {
				return targetObject.getMessage();
			}
			case (short)-32767: {
				return targetObject.getProperties();
			}
			case (short)-32766: {
				return targetObject.getStarted();
			}
			case (short)-32765: {
				return targetObject.getStatus();
			}
			case (short)-32764: {
				return targetObject.getVersion();
			}
			case (short)-32763: {
				return targetObject.getExceptionCount();
			}
			case (short)-32762: {
				return targetObject.getServiceType();
			}
			case (short)-32761: {
				return targetObject.getServiceUid();
			}
			case (short)-32760: {
				return targetObject.getTimeStamp();
			}
			case (short)-32759: {
				return targetObject.getSynchRequestId();
			}
			case (short)-32758: {
				return targetObject.getUserId();
			}
			case (short)-32757: {
				return targetObject.getRequestId();
			}
			case (short)-32756: {
				return targetObject.getAccountLoginId();
			}
			case (short)-32755: {
				return targetObject.getSourceNode();
			}
			case (short)-32754: {
				return targetObject.getSourceServiceType();
			}
			case (short)-32753: {
				return targetObject.getTimestamp();
			}
			case (short)-32752: {
				return targetObject.getCounter();
			}
		}
		// Any id without a case ends here, which looks the same to callers as a property holding
		// null.
		return null;
	}

	// No property is stored compressed, so every id yields null.
	public byte[] getCompressedFieldValue(short fieldId, ServiceStatusMessage targetObject){
		switch (fieldId) {
		}
		return null;
	}

	// Casts fieldValue to the registered type and calls the matching setter. A mismatched type
	// throws ClassCastException, null passes the cast, and unknown ids change nothing.
	public void setFieldValue(short fieldId, Object fieldValue, ServiceStatusMessage targetObject){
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
			case (short)-1004: {
				targetObject.setStarted((Long)fieldValue);
				break;
			}
			// This unchecked raw cast accepts any Map implementation with any contents.
			case (short)1898: {
				targetObject.setProperties((Map)fieldValue);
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
			case (short)14401: {
				targetObject.setStatus((ServiceStatus)fieldValue);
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
			case (short)18725: {
				targetObject.setVersion((String)fieldValue);
				break;
			}
			case (short)18888: {
				targetObject.setMessage((String)fieldValue);
				break;
			}
			case (short)22351: {
				targetObject.setExceptionCount((Long)fieldValue);
				break;
			}
			// Legacy ids write through the same setters as the current ids, so a message decoded
			// under either numbering ends up with the same property values.
			case (short)-32768: {
				targetObject.setMessage((String)fieldValue);
				break;
			}
			case (short)-32767: {
				targetObject.setProperties((Map)fieldValue);
				break;
			}
			case (short)-32766: {
				targetObject.setStarted((Long)fieldValue);
				break;
			}
			case (short)-32765: {
				targetObject.setStatus((ServiceStatus)fieldValue);
				break;
			}
			case (short)-32764: {
				targetObject.setVersion((String)fieldValue);
				break;
			}
			case (short)-32763: {
				targetObject.setExceptionCount((Long)fieldValue);
				break;
			}
			case (short)-32762: {
				targetObject.setServiceType((ServiceType)fieldValue);
				break;
			}
			case (short)-32761: {
				targetObject.setServiceUid((String)fieldValue);
				break;
			}
			case (short)-32760: {
				targetObject.setTimeStamp((Date)fieldValue);
				break;
			}
			case (short)-32759: {
				targetObject.setSynchRequestId((Long)fieldValue);
				break;
			}
			case (short)-32758: {
				targetObject.setUserId((String)fieldValue);
				break;
			}
			case (short)-32757: {
				targetObject.setRequestId((String)fieldValue);
				break;
			}
			case (short)-32756: {
				targetObject.setAccountLoginId((String)fieldValue);
				break;
			}
			case (short)-32755: {
				targetObject.setSourceNode((String)fieldValue);
				break;
			}
			case (short)-32754: {
				targetObject.setSourceServiceType((String)fieldValue);
				break;
			}
			case (short)-32753: {
				targetObject.setTimestamp((Long)fieldValue);
				break;
			}
			case (short)-32752: {
				targetObject.setCounter((Long)fieldValue);
				break;
			}
		}
	}

	// With an empty switch, compressed input is discarded for every id.
	public void setCompressedFieldValue(short fieldId, byte[] compressedValue, ServiceStatusMessage targetObject){
		switch (fieldId) {
		}
	}

	// Returns a fresh, empty instance for the protocol layer to populate through setFieldValue.
	public ServiceStatusMessage createNewInstance(){
		return new ServiceStatusMessage();
	}

	// No property uses lazy decoding, so the bytes are ignored.
	public void setLazyDecodingFieldValue(short fieldId, byte[] lazyDecodingValue, ServiceStatusMessage targetObject){
		switch (fieldId) {
		}
	}

	// Always null, because the switch has no cases.
	public byte[] getLazyDecodingFieldValue(short fieldId, ServiceStatusMessage targetObject){
		switch (fieldId) {
		}
		return null;
	}
}
