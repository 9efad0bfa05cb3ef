/*
 * Declares what a message reports about its instrument, drop-on-timeout and UDP eligibility.
 */
package com.dalralix.dds4.transport.msg.system;

public interface InstrumentableLowMessage {

    String getInstrument();

    boolean isDropOnTimeout();

    boolean getCouldBeSentViaUdp();
}
