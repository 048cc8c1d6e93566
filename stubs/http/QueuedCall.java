// Stands in for OkHttp's AsyncCall: runs its call on the dispatcher's pool and hands the body to the fetcher.
package http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;

import fetch.StreamFetcher;
import live.wallpaper.wave.SpriteDispatcher;

public final class QueuedCall implements Runnable {
    public final CallState callState;
    public final Object fetcher;

    public QueuedCall(CallState callState, StreamFetcher fetcher) {
        this.callState = callState;
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        StreamFetcher streamFetcher = (StreamFetcher) fetcher;
        try {
            if (callState.canceled) {
                throw new IOException("Canceled");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(callState.request.url.text).openConnection();
            int code = connection.getResponseCode();
            // A non-2xx status counts as a failed call here and reaches the event listener; in
            // OkHttp it is a response, which Glide's fetcher then rejects.
            if (code / 100 != 2) {
                throw new IOException("Request failed with status code: " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                body.write(buffer, 0, n);
            }
            in.close();
            streamFetcher.callback.ready(new ByteArrayInputStream(body.toByteArray()));
        } catch (IOException e) {
            callState.listener.callFailed(callState, e);
            streamFetcher.callback.fail(e);
        } finally {
            SpriteDispatcher dispatcher = callState.owner.dispatcher;
            dispatcher.finishCall((ArrayDeque) dispatcher.runningCalls, this);
        }
    }
}
