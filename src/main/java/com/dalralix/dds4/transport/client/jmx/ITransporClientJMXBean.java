/*
 * Exposes, through JMX, read-only ping statistics in two parallel groups, Prim and Sec, plus a
 * dropped-message count; under MXBean rules each getter becomes an attribute named without its get
 * prefix.
 */
package com.dalralix.dds4.transport.client.jmx;

import javax.management.MXBean;

/**
 * The annotation marks this interface as an MXBean explicitly; its name also ends in MXBean.
 */
@MXBean
public interface ITransporClientJMXBean {

    long getPrimLastAveragePing();

    long getPrimAveragePing();

    long getPrimLastPing();

    long getPrimFirstPing();

    long getPrimMinPing();

    long getPrimMaxPing();

    long getPrimTotalPingCount();

    long getPrimLastPingTime();

    String getPrimLastPingTimeStr();

    long getSecLastAveragePing();

    long getSecAveragePing();

    long getSecLastPing();

    long getSecFirstPing();

    long getSecMinPing();

    long getSecMaxPing();

    long getSecTotalPingCount();

    long getSecLastPingTime();

    String getSecLastPingTimeStr();

    /**
     * With no setter declared, JMX clients can read this count but cannot reset it.
     */
    long getDroppedByTransportClientMessageCount();

}
