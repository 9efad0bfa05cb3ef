/*
 * Maps two command constants to fixed integer codes and back: getValue gives a constant's code,
 * fromValue turns a code into its constant, and fromString and toString convert by constant name.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum ExceptionAggregationCmd implements EnumDecodable<ExceptionAggregationCmd> {
    ERROR_DUMP(-2144599573),
    RESET(77866287),
    ;

    private int value;

    private ExceptionAggregationCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than the two listed throws IllegalArgumentException, with the rejected number
     * in its message.
     */
    public static ExceptionAggregationCmd fromValue(int value) {
        switch (value) {
            case -2144599573:
                return ERROR_DUMP;
            case 77866287:
                return RESET;
        default:
                throw new IllegalArgumentException("Invalid ExceptionAggregationCmd: " + value);
        }
    }

    public static ExceptionAggregationCmd fromString(String value) {
        try {
            return ExceptionAggregationCmd.valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
