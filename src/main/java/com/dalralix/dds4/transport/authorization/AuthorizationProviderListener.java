/*
 * Callbacks reporting either a successful authorization, with user name and access token, or an
 * authorization error for a session.
 */
package com.dalralix.dds4.transport.authorization;

import com.dalralix.dds4.transport.common.protocol.mina.IoSessionWrapper;

public interface AuthorizationProviderListener {

    void authorized(String userName, IoSessionWrapper iosw, String accessToken);

    void authorizationError(IoSessionWrapper iosw, String errorMsg);

}
