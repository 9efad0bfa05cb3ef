package com.dalralix.dds4.transport.msg.system;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

/**
 * Tells the side being disconnected whether it should connect again. Exchanged by its explicit
 * code, like DisconnectReason.
 */
public enum DisconnectHint implements EnumDecodable<DisconnectHint> {
    RECONNECT(0),
    DO_NOT_RECONNECT(1);

    private int value;

    DisconnectHint(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Inverse of getValue; an unknown code throws IllegalArgumentException.
     */
    public static DisconnectHint fromValue(int value) {
        switch (value) {
            case 0:
                return RECONNECT;
            case 1:
                return DO_NOT_RECONNECT;
            default:
                throw new IllegalArgumentException("Unknown DisconnectHint value: " + value);
        }
    }
}
