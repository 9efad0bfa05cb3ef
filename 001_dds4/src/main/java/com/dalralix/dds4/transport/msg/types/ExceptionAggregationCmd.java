/*
 * Maps exception-aggregation commands to the int codes they carry in binary messages, through the
 * EnumDecodable contract: getValue encodes a constant and fromValue decodes a code back.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum ExceptionAggregationCmd implements EnumDecodable<ExceptionAggregationCmd> {

    ERROR_DUMP(-2144599573),
    RESET(77866287);


    public int value;

    ExceptionAggregationCmd(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Decodes a wire code by exact match, and any code other than the two listed throws
     * IllegalArgumentException instead of returning null.
     */
    public static ExceptionAggregationCmd fromValue(int value) {
        switch (value) {
            case -2144599573: return ERROR_DUMP;
            case 77866287: return RESET;
            default:
                throw new IllegalArgumentException("Invalid ExceptionAggregationCmd: " + value);
        }
    }

    public static ExceptionAggregationCmd fromString(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
