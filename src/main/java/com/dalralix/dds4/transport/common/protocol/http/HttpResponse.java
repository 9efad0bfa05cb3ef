package com.dalralix.dds4.transport.common.protocol.http;

import java.nio.charset.StandardCharsets;

/**
 * A response written to a session in HTTP mode; the protocol filters send {@link #toString()} as
 * UTF-8 text.
 */
public class HttpResponse {

    private final int statusCode;
    private final String reasonPhrase;
    private final String contentType;
    private final String body;

    public HttpResponse(int statusCode, String reasonPhrase, String contentType, String body) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.contentType = contentType;
        this.body = body == null ? "" : body;
    }

    @Override
    public String toString() {
        return "HTTP/1.1 " + statusCode + " " + reasonPhrase + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\n"
                + "\r\n"
                + body;
    }
}
