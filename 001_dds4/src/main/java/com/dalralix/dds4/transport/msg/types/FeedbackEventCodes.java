/*
 * Maps feedback event kinds to their int wire codes for EnumDecodable decoding in the binary
 * protocol. The codes are fixed constants unrelated to declaration order, so reordering the
 * constants leaves encoded messages unchanged.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum FeedbackEventCodes implements EnumDecodable<FeedbackEventCodes> {

    REQUEST_ACCEPTED(1455755127),
    REQUEST_REJECTED(-1301183410),
    ACCOUNT_STATE_CHANGED(-910479852),
    ACCOUNT_RELOADED(-1452272150);


    public int value;

    FeedbackEventCodes(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Unknown codes throw IllegalArgumentException, and a newly added constant needs its own case
     * here as well, or its code will not decode.
     */
    public static FeedbackEventCodes fromValue(int value) {
        switch (value) {
            case 1455755127: return REQUEST_ACCEPTED;
            case -1301183410: return REQUEST_REJECTED;
            case -910479852: return ACCOUNT_STATE_CHANGED;
            case -1452272150: return ACCOUNT_RELOADED;
            default:
                throw new IllegalArgumentException("Invalid FeedbackEventCodes: " + value);
        }
    }

    public static FeedbackEventCodes fromString(String name) {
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
