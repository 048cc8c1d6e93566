package live.wallpaper.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import fetch.StreamFetcher;
import http.CallState;
import http.QueuedCall;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteDispatcherTest {
    private final List<Object> results = Collections.synchronizedList(new ArrayList<Object>());
    private final StreamFetcher fetcher = new StreamFetcher(new StreamFetcher.Callback() {
        @Override
        public void ready(InputStream data) {
            results.add(new java.util.Scanner(data).nextLine());
        }

        @Override
        public void fail(Exception e) {
            results.add(e);
        }
    });

    /** Serves "hello" at /hello once the gate opens, and 404 elsewhere. */
    private String serve(final CountDownLatch gate) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                boolean found = exchange.getRequestURI().getPath().equals("/hello");
                exchange.sendResponseHeaders(found ? 200 : 404, found ? 5 : -1);
                exchange.getResponseBody().write(found ? "hello".getBytes() : new byte[0]);
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void callsRunOnThePoolAndHandOverTheirBodyOrFailure() throws Exception {
        String base = serve(new CountDownLatch(0));
        CallState.Client client = new CallState.Client();
        client.dispatcher.enqueue(new QueuedCall(new CallState(client, base + "/hello"), fetcher));
        client.dispatcher.enqueue(new QueuedCall(new CallState(client, base + "/missing"), fetcher));
        waitFor(2);
        assertTrue(results.contains("hello"));
        assertTrue(results.get(0) instanceof java.io.IOException || results.get(1) instanceof java.io.IOException);
        assertEquals(0, client.dispatcher.runningCallsCount());
    }

    @Test
    public void atMostFiveCallsToOneHostRunAtOnce() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        String base = serve(gate);
        CallState.Client client = new CallState.Client();
        for (int i = 0; i < 6; i++) {
            client.dispatcher.enqueue(new QueuedCall(new CallState(client, base + "/hello"), fetcher));
        }
        assertEquals(5, client.dispatcher.runningCallsCount());
        assertEquals(1, ((ArrayDeque) client.dispatcher.readyCalls).size());
        gate.countDown();
        waitFor(6);
        assertEquals(6, Collections.frequency(results, "hello"));
    }

    @Test(expected = AssertionError.class)
    public void finishingACallThatIsNotRunningFails() {
        new SpriteDispatcher(1).finishCall(new ArrayDeque(), new Object());
    }
}
