package com.dalralix.dds4.transport.msg.monitoring;

/**
 * Base interface of transaction.
 * 
 */
public interface IAbstractTransaction {

}
