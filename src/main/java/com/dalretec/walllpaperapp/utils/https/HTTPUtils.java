/*
 * Builds an Apache HttpClient whose connection manager knows only the schemes registered here, so
 * a client made without the https flag has no registered scheme for an https URL.
 */
package com.dalretec.walllpaperapp.utils.https;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class HTTPUtils {

    /**
     * A client for plain http; with isHttps it also speaks https, through the platform's SSL socket
     * factory with its certificate and host-name checks.
     */
    public static HttpClient getNewHttpClient(boolean isHttps) {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        if (isHttps) {
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        }
        HttpParams params = new BasicHttpParams();
        // The single-connection manager holds one connection at a time, and the same params object
        // configures both the manager and the client.
        return new DefaultHttpClient(new SingleClientConnManager(params, registry), params);
    }
}
