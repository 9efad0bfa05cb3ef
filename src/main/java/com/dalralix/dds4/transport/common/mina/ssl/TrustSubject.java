/*
 * Declares a single trust subject constant, ANDROID.
 */
package com.dalralix.dds4.transport.common.mina.ssl;

public enum TrustSubject {
    ANDROID
}
