/*
 * Describes one HTTP request. A factory opens a connection for a URL, callers set the method and
 * headers, and execute returns a response exposing its code, headers and body as text or stream.
 * release frees the connection.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.Map;

public interface HttpConnection {
    Map getHeaders();

    void addHeader(String headerName, String headerValue);

    HttpResponse execute() throws IOException;

    boolean setMethod(String method) throws ProtocolException;

    interface HttpConnectionFactory {
        HttpConnection create(String url) throws IOException;
    }

    interface HttpResponse {
        String getBody();

        Map getHeaders();

        String getHeader(String headerName);

        InputStream getBodyStream() throws IOException;

        int getResponseCode() throws IOException;
    }

    void release();
}
