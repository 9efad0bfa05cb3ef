package com.dalralix.dds4.transport.client.jmx;

import javax.management.MXBean;

/**
 * The annotation makes this an MXBean even though its name does not end in MXBean.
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

    long getDroppedByTransportClientMessageCount();

}
