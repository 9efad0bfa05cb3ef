package com.dalralix.dds4.transport.common.protocol.jackson.codec;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * Jackson mix in for JSonSerializableWrapper. Its data is declared only as Serializable, so the
 * value's class name is written with it and the reader builds that class again.
 */
public abstract class JSonSerializableWrapperMixIn {

    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.WRAPPER_ARRAY)
    private Serializable data;
}
