/*
 * Runtime-retained annotation on a type that names one class through its single value element.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DirectHandler {
    Class value();
}
