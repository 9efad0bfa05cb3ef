/*
 * Maps service health states to int wire codes for the binary protocol, pairing getValue for
 * encoding with fromValue and fromString for decoding.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum ServiceStatus implements EnumDecodable<ServiceStatus> {

    ONLINE(-1958892973),
    OFFLINE(-830629437),
    DISABLED(1053567612),
    NOT_AVAILABLE(140722205),
    WARNING(1842428796);


    public int value;

    ServiceStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static ServiceStatus fromValue(int value) {
        switch (value) {
            case -1958892973: return ONLINE;
            case -830629437: return OFFLINE;
            case 1053567612: return DISABLED;
            case 140722205: return NOT_AVAILABLE;
            case 1842428796: return WARNING;
            default:
                throw new IllegalArgumentException("Invalid ServiceStatus: " + value);
        }
    }

    /**
     * Looks up by exact, case-sensitive constant name, so "online" yields null while "ONLINE"
     * yields ONLINE. Unknown names also give null, but a null name still throws
     * NullPointerException from valueOf, which is not caught here.
     */
    public static ServiceStatus fromString(String name) {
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
