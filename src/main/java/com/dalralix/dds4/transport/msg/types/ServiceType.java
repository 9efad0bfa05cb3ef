/*
 * Numbers each service type constant with a small integer code from 0 to 34, one per constant in
 * declaration order. getValue reads the code, fromValue maps a code back through an explicit
 * switch, and fromString and toString convert by exact constant name. The two lookups fail
 * differently: an unknown code throws IllegalArgumentException, while an unknown or null name
 * returns null.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

/**
 * Each code currently equals the constant's ordinal, but fromValue never uses ordinals, so the
 * stored number decides the mapping, not the declaration position. Reordering constants keeps
 * their codes, while changing a number needs the matching case changed too.
 */
public enum ServiceType implements EnumDecodable<ServiceType> {
    ALL(0),
    CUSTODIAN(1),
    API(2),
    AUTH(3),
    ROUTER(4),
    EXECUTOR(5),
    TRADING_SIGNAL_SERVER(6),
    STRATEGY_SERVER(7),
    DATAFEED_SERVER(8),
    CUST_CLUSTER_AGENT(9),
    MONITOR(10),
    NEWS_SERVER(11),
    WEB_PLATFORM(12),
    JAVA_PLATFORM(13),
    FIX_API(14),
    IPHONE(15),
    ANDROID(16),
    FO(17),
    REPORTER(18),
    BIO_SERVER(19),
    DDS3_API(20),
    SMS(21),
    TSS(22),
    PUSH(23),
    PATTERN_RADAR(24),
    CFG(25),
    BRON(26),
    ORACLE(27),
    MT4_SERVER(28),
    DATA_FEED_WRITER(29),
    BO(30),
    LOG_ENDPOINT(31),
    NOTIFICATION_SERVER(32),
    JACOB(33),
    DTS(34),
    ;

    private int value;

    private ServiceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Every code from 0 through 34 has a case. For example, fromValue(28) returns MT4_SERVER,
     * while 35 or -1 throws. A new constant needs its own case here, or its code is rejected.
     */
    public static ServiceType fromValue(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return CUSTODIAN;
            case 2:
                return API;
            case 3:
                return AUTH;
            case 4:
                return ROUTER;
            case 5:
                return EXECUTOR;
            case 6:
                return TRADING_SIGNAL_SERVER;
            case 7:
                return STRATEGY_SERVER;
            case 8:
                return DATAFEED_SERVER;
            case 9:
                return CUST_CLUSTER_AGENT;
            case 10:
                return MONITOR;
            case 11:
                return NEWS_SERVER;
            case 12:
                return WEB_PLATFORM;
            case 13:
                return JAVA_PLATFORM;
            case 14:
                return FIX_API;
            case 15:
                return IPHONE;
            case 16:
                return ANDROID;
            case 17:
                return FO;
            case 18:
                return REPORTER;
            case 19:
                return BIO_SERVER;
            case 20:
                return DDS3_API;
            case 21:
                return SMS;
            case 22:
                return TSS;
            case 23:
                return PUSH;
            case 24:
                return PATTERN_RADAR;
            case 25:
                return CFG;
            case 26:
                return BRON;
            case 27:
                return ORACLE;
            case 28:
                return MT4_SERVER;
            case 29:
                return DATA_FEED_WRITER;
            case 30:
                return BO;
            case 31:
                return LOG_ENDPOINT;
            case 32:
                return NOTIFICATION_SERVER;
            case 33:
                return JACOB;
            case 34:
                return DTS;
        default:
                throw new IllegalArgumentException("Invalid ServiceType: " + value);
        }
    }

    /**
     * valueOf wants the exact constant name: "FIX_API" returns FIX_API, but "fix_api" or "Fix_Api"
     * returns null.
     */
    public static ServiceType fromString(String value) {
        try {
            return ServiceType.valueOf(value);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name();
    }
}
