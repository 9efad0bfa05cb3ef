/*
 * Maps five service status constants to integer codes and back. fromValue throws on an unknown
 * code, whereas fromString returns null on an unknown name, so callers must handle the two failure
 * modes differently.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum ServiceStatus implements EnumDecodable<ServiceStatus> {
    ONLINE(-1958892973),
    OFFLINE(-830629437),
    DISABLED(1053567612),
    NOT_AVAILABLE(140722205),
    WARNING(1842428796),
    ;

    /**
     * Set once per constant by the constructor and returned by getValue; fromValue must list the
     * same number for the code to map back to this constant.
     */
    private int value;

    private ServiceStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ServiceStatus fromValue(int value) {
        switch (value) {
            case -1958892973:
                return ONLINE;
            case -830629437:
                return OFFLINE;
            case 140722205:
                return NOT_AVAILABLE;
            case 1053567612:
                return DISABLED;
            case 1842428796:
                return WARNING;
        default:
                throw new IllegalArgumentException("Invalid ServiceStatus: " + value);
        }
    }

    public static ServiceStatus fromString(String value) {
        try {
            return ServiceStatus.valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
