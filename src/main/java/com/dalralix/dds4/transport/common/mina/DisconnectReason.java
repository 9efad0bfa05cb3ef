/*
 * Enumerates reasons for closing a connection, and gives each one a fixed integer code from 0 to
 * 21 for use through the EnumDecodable interface. getValue returns a constant's code. fromValue
 * maps a code back to its constant and rejects any other number. fromString maps a constant's
 * exact name to that constant, or returns null. toString returns the name, so text form and
 * fromString round-trip.
 */
package com.dalralix.dds4.transport.common.mina;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

public enum DisconnectReason implements EnumDecodable<DisconnectReason> {
    AUTHORIZATION_FAILED(0),
    AUTHORIZATION_TIMEOUT(1),
    CONNECTION_PROBLEM(2),
    EXCEPTION_CAUGHT(3),
    UNKNOWN(4),
    CLIENT_APP_REQUEST(5),
    CLIENT_LISTENER_THREAD_POOL_QUEUE_OVERLOADED(6),
    SLOW_CONNECTION_SENDING_QUEUE_OVERLOADED(7),
    CERTIFICATE_EXCEPTION(8),
    SERVER_APP_REQUEST(9),
    HARD_KICK_REQUEST(10),
    SSL_HANDSHAKE_TIMEOUT(11),
    PROTOCOL_VERSION_NEGOTIATION_TIMEOUT(12),
    SECONDARY_CONNECTION_OPEN_TIMEOUT(13),
    SOFT_KICK_REQUEST(14),
    PRIMARY_CONNECTION_PING_TIME_OUT(15),
    SECONDARY_CONNECTION_PING_TIME_OUT(16),
    SERVER_OVERLOADED(17),
    CONNECTION_TTL_EXPIRED(18),
    CONNECTION_MAX_IDLE_TIMEOUT(19),
    SERVER_SHUTDOWN(20),
    UDP_CHANNEL_PING_TIME_OUT(21);

    /**
     * Code of the constant. For every constant listed it equals the ordinal, but fromValue relies
     * on its switch and not on declaration order, so a new constant also needs a new case there.
     */
    private int value;

    DisconnectReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Inverse of getValue. Each code from 0 to 21 returns the constant built with it; for example,
     * 15 gives PRIMARY_CONNECTION_PING_TIME_OUT. Any other code, such as -1 or 22, throws
     * IllegalArgumentException with the value in the message.
     */
    public static DisconnectReason fromValue(int value) {
        switch (value) {
            case 0:
                return AUTHORIZATION_FAILED;
            case 1:
                return AUTHORIZATION_TIMEOUT;
            case 2:
                return CONNECTION_PROBLEM;
            case 3:
                return EXCEPTION_CAUGHT;
            case 4:
                return UNKNOWN;
            case 5:
                return CLIENT_APP_REQUEST;
            case 6:
                return CLIENT_LISTENER_THREAD_POOL_QUEUE_OVERLOADED;
            case 7:
                return SLOW_CONNECTION_SENDING_QUEUE_OVERLOADED;
            case 8:
                return CERTIFICATE_EXCEPTION;
            case 9:
                return SERVER_APP_REQUEST;
            case 10:
                return HARD_KICK_REQUEST;
            case 11:
                return SSL_HANDSHAKE_TIMEOUT;
            case 12:
                return PROTOCOL_VERSION_NEGOTIATION_TIMEOUT;
            case 13:
                return SECONDARY_CONNECTION_OPEN_TIMEOUT;
            case 14:
                return SOFT_KICK_REQUEST;
            case 15:
                return PRIMARY_CONNECTION_PING_TIME_OUT;
            case 16:
                return SECONDARY_CONNECTION_PING_TIME_OUT;
            case 17:
                return SERVER_OVERLOADED;
            case 18:
                return CONNECTION_TTL_EXPIRED;
            case 19:
                return CONNECTION_MAX_IDLE_TIMEOUT;
            case 20:
                return SERVER_SHUTDOWN;
            case 21:
                return UDP_CHANNEL_PING_TIME_OUT;
            default:
                throw new IllegalArgumentException("Invalid DisconnectReason: " + value);
        }
    }
    
    /**
     * Accepts only an exact constant name, such as "SERVER_SHUTDOWN". valueOf throws on an unknown
     * name, a different case or null, and each of these becomes a null result instead of an
     * exception.
     */
    public static DisconnectReason fromString(String value) {
        try {
            return valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Returns the constant name rather than the numeric code, so any toString result fed back to
     * fromString yields the same constant.
     */
    @Override
    public String toString() {
        return name();
    }
}
