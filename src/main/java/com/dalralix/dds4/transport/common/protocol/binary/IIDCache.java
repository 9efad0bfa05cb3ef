/*
 * Int-keyed store of values such as field descriptions, written by put and read by get.
 */
package com.dalralix.dds4.transport.common.protocol.binary;

public interface IIDCache<O> {

    void put(int key, O value);

    O get(int key);

}
