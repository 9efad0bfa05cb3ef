/*
 * Defines how the binary protocol maps classes and fields to wire ids. Writers call writeClassId
 * and writeFieldId, and readers call readClass and readFieldId. readFieldId resolves the remote id
 * through a CompatibilityTranslator, so assemble must have run first.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Maps classes and fields to wire ids. protocolVersion selects how ids are written and read.
 */
public interface IMessageDictionary {
	void writeClassId(int protocolVersion, DataOutputStream stream, Class clazz, EncodingContext encodingContext) throws IOException;
	void writeFieldId(int protocolVersion, DataOutputStream stream, FieldInfo fieldInfo) throws IOException;
	Class readClass(int protocolVersion, DataInputStream stream) throws IOException;
	/**
	 * In DynamicSessionDictionary this returns the translator's cached entry: the matching local
	 * field, or the remote field marked skip. An id never cached gives null.
	 */
	FieldInfo readFieldId(int protocolVersion, DataInputStream stream, CompatibilityTranslator translator) throws IOException;
	
	ClassInfo getClassInfo(Class clazz, EncodingContext encodingContext);
	void registerTransaltion(short id, Class clazz);
	
	DirectInvocationHandler getDirectInvocationHandler(Integer id, Class clazz, EncodingContext encodingContext);
	boolean isFieldLenMode();
	
	CompatibilityTranslator createCompatibilityTranslator(String transportName, DirectInvocationHandler handler, Class messageClass);
	void putCompatibilityTranslator(Class clazz, CompatibilityTranslator translator);
	CompatibilityTranslator getCompatibilityTranslator(Class clazz);
	
	/**
	 * CompatibilityTranslator.assemble calls this twice, with VERSION_2 and VERSION_4, to build
	 * its two caches.
	 */
	IIDCache<FieldInfo> createFieldIdCache(int protocolVersion);
	
	/**
	 * Key for the cache that CompatibilityTranslator uses for protocol versions below 3.
	 */
	@Deprecated
	int _getFieldId(FieldInfo fieldInfo);
	short getFieldId(FieldInfo fieldInfo);
}
