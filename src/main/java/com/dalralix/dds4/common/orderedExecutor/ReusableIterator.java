/*
 * Extends Iterator with a rewind method that implementations supply.
 */
package com.dalralix.dds4.common.orderedExecutor;

import java.util.Iterator;

public interface ReusableIterator<E> extends Iterator<E> {
    void rewind();
}
