/*
 * Runtime-retained marker annotation for fields, with no elements, so it can be found by
 * reflection.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LazyDecodable {

}
