/*
 * Finds the class under which a message type is encoded.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.lang.annotation.Annotation;

public class ClassNameTranslator {

    /**
     * Classes outside BinaryProtocolMessage are returned unchanged. Otherwise the search climbs
     * from the class itself through its superclasses and returns the first one that directly
     * declares DirectHandler, since getDeclaredAnnotations skips inherited annotations. It throws
     * if none is found before Object.
     */
    public static Class getTransaltion(Class messageClass) {
        if (!BinaryProtocolMessage.class.isAssignableFrom(messageClass)) {
            return messageClass;
        }
        @SuppressWarnings("rawtypes")
        Class encodedClass = messageClass;
        do {
            Annotation[] annotations = encodedClass.getDeclaredAnnotations();
            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == DirectHandler.class) {
                    return encodedClass; 
                }
            }
            encodedClass = encodedClass.getSuperclass();
        } while (encodedClass != null && encodedClass != Object.class);
        
        throw new RuntimeException(
                "Incorrect message ignored while encoding: " + messageClass);
    }

}
