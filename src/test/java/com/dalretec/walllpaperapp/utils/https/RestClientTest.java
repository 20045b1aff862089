/*
 * Tests RestClient against a local JDK HttpServer that records each request and replies with a
 * two-line body, checking POST and GET results, error handling and stream closing. startServer
 * points the global Constants.MainUrl at a fresh port before each test, and stopServer frees that
 * port afterwards. A failed connection is expected to yield an empty string rather than an
 * exception.
 */
package com.dalretec.walllpaperapp.utils.https;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.walllpaperapp.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONStringer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private HttpServer server;
    private String url;
    /**
     * Holds the last request as method, URI, Content-Type and body, joined by spaces.
     */
    private String received;
    /**
     * The status code the handler replies with, which a test may change before it sends a request.
     */
    private int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // If the request has no Content-Type header, the word null is written here.
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "reply\nbody".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Port 0 gives a different port each run, so MainUrl is rewritten per test; url then
        // resolves to /Application/GetApplication_Copy.
        Constants.MainUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        url = Constants.MainUrl + Constants.GetApplication_Copy;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static JSONStringer json() throws Exception {
        return new JSONStringer().object().key(Constants.key).value("café").endObject();
    }

    /**
     * Binds a free port and closes it again, so the returned URL has no listener and connecting to
     * it is refused.
     */
    private static String closedPortUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void postSendsJsonAndReturnsBody() throws Exception {
        // The handler sends "reply\nbody" but RestClient returns "replybody", so the line break is
        // dropped when the body is read.
        assertEquals("replybody", RestClient.getInstance().postRequestToServer(url, json()));
        assertEquals("POST /Application/GetApplication_Copy application/json {\"key\":\"café\"}",
                received);
        // A refused connection gives an empty string, not an exception.
        assertEquals("", RestClient.getInstance().postRequestToServer(closedPortUrl(), json()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void postRejectsMalformedUrl() throws Exception {
        // The space in the host makes the URL malformed, and unlike a refused connection this
        // error propagates.
        RestClient.getInstance().postRequestToServer("http://bad host/", json());
    }

    @Test
    public void sendPostReqLogsStatusAndReturnsErrorBody() throws Exception {
        status = 500;
        // Even with status 500, sendPostReq returns the body and logs it under a tag that carries
        // the status.
        assertEquals("replybody", RestClient.getInstance().sendPostReq(url, json()));
        assertEquals("POST /Application/GetApplication_Copy application/json {\"key\":\"café\"}",
                received);
        assertEquals("Response:-replybody", ShadowLog.getLogsForTag("Code:-500").get(0).msg);
    }

    @Test
    public void getReturnsBody() throws Exception {
        assertEquals("replybody", RestClient.getInstance().postRequestToServer(url));
        // With no Content-Type header and an empty body, the recorded request ends in "null " with
        // a trailing space.
        assertEquals("GET /Application/GetApplication_Copy null ", received);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // A refused GET prints its error to stderr instead of throwing, so stderr is captured here
        // and restored in finally.
        System.setErr(new PrintStream(err, true));
        try {
            assertEquals("", RestClient.getInstance().postRequestToServer(closedPortUrl()));
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("refused"));
    }

    @Test
    public void convertStreamToStringClosesStreamWhenReadFails() {
        boolean[] closed = {false};
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Whatever the failed read turns into is ignored; the test only checks that close was
        // still called.
        try {
            RestClient.convertStreamToString(failing);
        } catch (Exception expected) {
        }
        assertTrue(closed[0]);
    }

    @Test
    public void httpsUrlStartsTlsHandshake() throws Exception {
        try (ServerSocket tls = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Reads the client's first two bytes on another thread, because the GET blocks this
            // one.
            CompletableFuture<byte[]> firstBytes = CompletableFuture.supplyAsync(() -> {
                try (Socket socket = tls.accept(); InputStream in = socket.getInputStream()) {
                    return in.readNBytes(2);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            // The server closes after the first bytes, so the handshake fails and the GET gives "".
            assertEquals("", RestClient.getInstance()
                    .postRequestToServer("https://127.0.0.1:" + tls.getLocalPort() + "/"));
            // 0x16: a TLS handshake record; 0x03: its major version.
            assertArrayEquals(new byte[] {0x16, 0x03}, firstBytes.get(10, TimeUnit.SECONDS));
        }
    }
}
