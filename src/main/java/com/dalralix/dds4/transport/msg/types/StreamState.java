/*
 * Assigns five stream state constants the codes 0 to 4 and converts both ways, by code through
 * getValue and fromValue and by name through fromString and toString.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum StreamState implements EnumDecodable<StreamState> {
    STATE_OK(0),
    STATE_TRANSFER_WAIT(1),
    STATE_WAIT_ACK(2),
    STATE_ERROR(3),
    STATE_TIMEOUTED(4),
    ;

    private int value;

    private StreamState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0..4 throw IllegalArgumentException. For example, fromValue(2) returns
     * STATE_WAIT_ACK, while fromValue(5) throws with the message "Invalid StreamState: 5".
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
        default:
                throw new IllegalArgumentException("Invalid StreamState: " + value);
        }
    }

    public static StreamState fromString(String value) {
        try {
            return StreamState.valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
