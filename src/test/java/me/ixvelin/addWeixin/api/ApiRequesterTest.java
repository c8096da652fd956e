/*
 * Points ApiRequester at an HTTP server run inside the test, through the "addweixin.server" system
 * property. Each test sends a request and checks both the query the server received and which
 * listener callback fired. The server handler records every raw query and answers with whatever
 * body holds at that moment, so a test changes body before sending to get another reply. send()
 * pumps the main looper until a callback arrives, because the requester delivers its answer there.
 */
package me.ixvelin.addWeixin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through ApiRequester against a small HTTP server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    private HttpServer server;
    /**
     * Volatile, because the server's handler thread writes query and reads body while the test
     * thread reads query and writes body.
     */
    private volatile String query;
    /**
     * The default answer has a success flag of "1" and one item whose id "7" the first test reads
     * back.
     */
    private volatile String body = "{\"info\":{\"success\":\"1\",\"num\":2},\"item\":[{\"id\":\"7\"}]}";

    private ApiResponse success;
    private ApiResponse failure;
    private boolean failed;
    private Looper callbackLooper;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the property is built from the real port once
        // the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base ends in "/?", so whatever the requester appends becomes the query string
        // captured in the handler.
        System.setProperty("addweixin.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/?");
    }

    @After
    public void tearDown() {
        // the setting keeps pointing at this machine, so nothing goes to the address in the code
        server.stop(0);
    }

    private void send(ApiRequest request) {
        ApiRequester requester = ApiRequester.create();
        requester.setListener(new ResponseListener() {
            @Override
            public void onSuccess(ApiRequest r, ApiResponse response) {
                success = response;
                callbackLooper = Looper.myLooper();
            }

            @Override
            public void onFailure(ApiRequest r, ApiResponse response) {
                failure = response;
                failed = true;
                callbackLooper = Looper.myLooper();
            }
        });
        requester.send(request);
        // Up to 100 rounds, each advancing the main looper by 100 ms of fake time and sleeping 20
        // ms of real time for the server thread. That gives about 2 s of wall time before giving
        // up, with success still null and failed still false.
        for (int i = 0; i < 100 && success == null && !failed; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void requestCarriesCommonFieldsMethodAndParamsAndAnswersOnCallersThread() {
        ApiRequest request = ApiRequest.forMethod(ApiMethod.exchangeWechat_receive_list);
        request.putParam("offset", "10");
        send(request);
        assertNotNull(success);
        assertTrue(success.isSuccess());
        assertEquals("7", success.getData().getJSONArray("item").getJSONObject(0).getString("id"));
        // The callback ran on the main looper, the thread the request was sent from.
        assertSame(Looper.getMainLooper(), callbackLooper);
        // Fixes the order of the common fields: build first, then appVersion, ch, openudid (which
        // may be empty), screen as width x height digits, and device=android. The method and
        // params sit elsewhere in the query.
        assertTrue(query, query.matches(
                "build=[^&]+&.*&appVersion=[^&]+&ch=[^&]+&openudid=[^&]*&screen=\\d+x\\d+&device=android&.*"));
        // Underscores in the enum constant's name become dots in the method value sent.
        assertTrue(query, query.contains("&method=exchangeWechat.receive.list"));
        assertTrue(query, query.contains("&offset=10"));
    }

    @Test
    public void aLinksEncodedValueIsSentEncodedOnce() {
        // The key from the link is already percent-encoded, and the query must carry the same
        // bytes. Encoding it again would turn each % into %25 and fail the check.
        send(ApiRequest.fromUrl("hujia://?method=search&key=%E5%8C%97%E4%BA%AC"));
        assertTrue(query, query.contains("&key=%E5%8C%97%E4%BA%AC"));
    }

    @Test
    public void bodyThatIsNotJsonIsAFailure() {
        // A reply with status 200 whose body is not JSON must still reach onFailure rather than
        // onSuccess.
        body = "<html>busy</html>";
        send(ApiRequest.forMethod(ApiMethod.misc_getVersion));
        assertTrue(failed);
        assertNull(success);
    }

    @Test
    public void refusedConnectionIsAFailure() throws Exception {
        int port;
        // Binding and closing a socket on port 0 yields a port that is very likely free, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("addweixin.server", "http://127.0.0.1:" + port + "/?");
        send(ApiRequest.forMethod(ApiMethod.misc_getVersion));
        assertTrue(failed);
        assertFalse(success != null);
    }
}
