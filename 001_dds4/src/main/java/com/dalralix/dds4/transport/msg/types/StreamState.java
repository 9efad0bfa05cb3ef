/*
 * Maps each stream state to a fixed integer code from 0 to 4 so that it can be decoded from binary
 * through EnumDecodable. It also provides lookups by code or by name, and a toString that returns
 * the constant's name.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum StreamState implements EnumDecodable<StreamState> {
    STATE_OK(0),
    STATE_TRANSFER_WAIT(1),
    STATE_WAIT_ACK(2),
    STATE_ERROR(3),
    STATE_TIMEOUTED(4);

    /**
     * fromValue and toString both repeat these codes, so a new constant needs a matching case in
     * each.
     */
    public int value;

    StreamState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Inverse of getValue; for example, 2 gives STATE_WAIT_ACK. Any code outside 0 to 4 throws
     * IllegalArgumentException rather than returning null.
     */
    public static StreamState fromValue(int value) {
        switch (value) {
            case 0:
                return STATE_OK;
            case 1:
                return STATE_TRANSFER_WAIT;
            case 2:
                return STATE_WAIT_ACK;
            case 3:
                return STATE_ERROR;
            case 4:
                return STATE_TIMEOUTED;
            default: {
                throw new IllegalArgumentException("Invalid StreamState: " + value);
            }
        }
    }

    /**
     * Matches exact, case-sensitive names and returns null for anything else; a null argument
     * throws NullPointerException from value.equals.
     */
    public static StreamState fromString(String value) {
        if(value.equals("STATE_OK")) return STATE_OK;
        if(value.equals("STATE_TRANSFER_WAIT")) return STATE_TRANSFER_WAIT;
        if(value.equals("STATE_WAIT_ACK")) return STATE_WAIT_ACK;
        if(value.equals("STATE_ERROR")) return STATE_ERROR;
        if(value.equals("STATE_TIMEOUTED")) return STATE_TIMEOUTED;
        return null;
    }

    /**
     * Returns the same text as name() for every constant; the throw is reached only if the public
     * value field has been reassigned outside 0 to 4.
     */
    public String toString() {
        if (this.value == 0) return "STATE_OK";
        if (this.value == 1) return "STATE_TRANSFER_WAIT";
        if (this.value == 2) return "STATE_WAIT_ACK";
        if (this.value == 3) return "STATE_ERROR";
        if (this.value == 4) return "STATE_TIMEOUTED";
        throw new IllegalArgumentException("Invalid StreamState: " + this.value);
    }
}
