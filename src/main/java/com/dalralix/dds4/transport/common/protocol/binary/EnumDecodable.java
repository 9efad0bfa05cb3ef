package com.dalralix.dds4.transport.common.protocol.binary;

/**
 * Use this interface for enum classes that need to be exchanged through the
 * binary protocol.
 * 
 */
public interface EnumDecodable<O> {

    /**
     * Integer exchanged for this constant. O appears in no method.
     */
    int getValue();

}
