/*
 * Associates TCP and UDP with integer codes, converting by code through getValue and fromValue and
 * by name through fromString and toString.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum NetworkProtocol implements EnumDecodable<NetworkProtocol> {
    TCP(82881),
    UDP(83873),
    ;

    private int value;

    private NetworkProtocol(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NetworkProtocol fromValue(int value) {
        switch (value) {
            case 82881:
                return TCP;
            case 83873:
                return UDP;
        default:
                throw new IllegalArgumentException("Invalid NetworkProtocol: " + value);
        }
    }

    /**
     * Matching is case-sensitive, so "UDP" gives UDP but "udp" gives null. A null argument also
     * yields null, because the NullPointerException from valueOf is caught.
     */
    public static NetworkProtocol fromString(String value) {
        try {
            return NetworkProtocol.valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
