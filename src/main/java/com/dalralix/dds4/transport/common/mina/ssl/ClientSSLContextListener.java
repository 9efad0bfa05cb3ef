/*
 * Callback that receives a rejected certificate chain, its full subject text and the
 * CertificateException raised for it.
 */
package com.dalralix.dds4.transport.common.mina.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public interface ClientSSLContextListener {
    void securityException(X509Certificate[] chain, String fullSubject, CertificateException e);
}
