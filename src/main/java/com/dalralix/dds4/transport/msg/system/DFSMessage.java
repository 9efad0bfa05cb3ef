/*
 * Declares user, request and session id getters, plus session id and user name accessors.
 */
package com.dalralix.dds4.transport.msg.system;

public interface DFSMessage {

    String getUserId();

    String getSessionId();

    void setSessionId(String sessionId);

    String getRequestId();

    String getUserName();

    void setUserName(String userName);
}
