/*
 * Lists service kinds with small sequential int codes used by the binary protocol. getValue
 * encodes a kind, fromValue decodes a code by linear search, and fromString resolves constant
 * names, giving null for unknown ones.
 */
package com.dalralix.dds4.transport.msg.types;

import com.dalralix.dds4.transport.common.protocol.binary.EnumDecodable;

import java.util.EnumSet;

public enum ServiceType implements EnumDecodable<ServiceType> {


    /**
     * Codes run from 0 to 30 in declaration order, so each code also equals the constant's
     * ordinal, though decoding reads value and not ordinal.
     */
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
    BO(30);

    public int value;



    ServiceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Scans every constant in declaration order and returns the first whose value matches, so 8
     * gives DATAFEED_SERVER, while codes outside 0 to 30 throw.
     */
    public static ServiceType fromValue(int value) {

        EnumSet<ServiceType> allServices = EnumSet.allOf(ServiceType.class);

        for(ServiceType st : allServices){
            if(st.value == value){
                return st;
            }
        }

        throw new IllegalArgumentException("Invalid ServiceType: " + value);
    }

    public static ServiceType fromString(String name) {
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
