package com.dalralix.dds4.transport.common.protocol.jackson.codec;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Jackson polymorphism mix in interface for ProtocolMessage.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@t")
@JsonIgnoreProperties({"serialVersionUID"})
public interface ProtocolMessageMixIn {
    
}
