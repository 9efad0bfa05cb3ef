/*
 * Pairs four feedback event constants with integer codes. getValue and fromValue convert between
 * constant and code, while fromString and toString use the exact constant name, so feeding
 * toString output to fromString yields the same constant.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum FeedbackEventCodes implements EnumDecodable<FeedbackEventCodes> {
    REQUEST_ACCEPTED(1455755127),
    REQUEST_REJECTED(-1301183410),
    ACCOUNT_STATE_CHANGED(-910479852),
    ACCOUNT_RELOADED(-1452272150),
    ;

    private int value;

    private FeedbackEventCodes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FeedbackEventCodes fromValue(int value) {
        // Cases are ordered by numeric code, not by declaration order. A constant added to the
        // enum without a case here makes fromValue reject its own code.
        switch (value) {
            case -1452272150:
                return ACCOUNT_RELOADED;
            case -1301183410:
                return REQUEST_REJECTED;
            case -910479852:
                return ACCOUNT_STATE_CHANGED;
            case 1455755127:
                return REQUEST_ACCEPTED;
        default:
                throw new IllegalArgumentException("Invalid FeedbackEventCodes: " + value);
        }
    }

    public static FeedbackEventCodes fromString(String value) {
        try {
            return FeedbackEventCodes.valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
