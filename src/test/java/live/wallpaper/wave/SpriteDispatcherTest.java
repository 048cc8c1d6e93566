/*
 * Checks the call dispatcher against a local HTTP server. Six calls are queued to one host; five
 * run at once while the sixth waits in the ready queue. Once the server answers, each fetcher
 * callback gets either the body or the failure. The server holds every request on a latch, so the
 * counts can be read while all five are in flight.
 */
package live.wallpaper.wave;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import fetch.StreamFetcher;
import http.CallState;
import http.QueuedCall;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteDispatcherTest {

    @Test
    public void callsRunOnThePoolFiveToAHostAndHandOverTheirBodyOrFailure() throws Exception {
        final CountDownLatch gate = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets all held requests wait on the latch together instead of one blocking
        // the rest.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    // Waits at most 10 seconds, so a stuck test cannot hold the server threads
                    // indefinitely.
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                boolean found = exchange.getRequestURI().getPath().equals("/hello");
                // /hello answers 200 with the 5-byte body "hello". Any other path answers 404 with
                // length -1, meaning no body.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? 5 : -1);
                exchange.getResponseBody().write(found ? "hello".getBytes() : new byte[0]);
                exchange.close();
            }
        });
        server.start();
        // Synchronized because the callbacks run on the dispatcher's pool threads.
        final List<Object> results = Collections.synchronizedList(new ArrayList<Object>());
        StreamFetcher fetcher = new StreamFetcher(new StreamFetcher.Callback() {
            @Override
            public void ready(InputStream data) {
                // Reads the first line of the body, "hello" for a found path.
                results.add(new Scanner(data).nextLine());
            }

            @Override
            public void fail(Exception e) {
                results.add(e.getClass());
            }
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        CallState.Client client = new CallState.Client();
        for (int i = 0; i < 6; i++) {
            // Index 5 goes to /missing, so exactly one of the six calls is expected to fail.
            client.dispatcher.enqueue(new QueuedCall(new CallState(client, base + (i == 5 ? "/missing" : "/hello")), fetcher));
        }
        // All six calls target the same host, so five fill the running set and the sixth stays
        // queued.
        assertEquals(5, client.dispatcher.runningCallsCount());
        assertEquals(1, ((ArrayDeque) client.dispatcher.readyCalls).size());
        gate.countDown();
        // Polls every 10 ms for up to 30 seconds, until all six results are in and no call still
        // counts as running.
        for (int i = 0; i < 3000 && (results.size() < 6 || client.dispatcher.runningCallsCount() > 0); i++) {
            Thread.sleep(10);
        }
        assertEquals(5, Collections.frequency(results, "hello"));
        // The 404 for /missing is expected to reach fail as an IOException.
        assertEquals(1, Collections.frequency(results, IOException.class));
        assertEquals(0, client.dispatcher.runningCallsCount());
        server.stop(0);
    }
}
