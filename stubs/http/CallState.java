// Stands in for OkHttp's RealCall: a GET of one URL made by a client and reported to an event listener.
package http;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;

import live.wallpaper.wave.SpriteDispatcher;

public final class CallState {
    public final Client owner;
    public final Request request;
    public final EventListener listener = new EventListener();
    public volatile boolean canceled;

    public CallState(Client owner, String url) {
        this.owner = owner;
        this.request = new Request(new Url(url));
    }

    public static final class Client {
        public final SpriteDispatcher dispatcher = new SpriteDispatcher(1);
    }

    public static final class Request {
        public final Url url;

        Request(Url url) {
            this.url = url;
        }
    }

    public static final class Url {
        public final String text;
        public final String host;

        Url(String text) {
            this.text = text;
            this.host = Uri.parse(text).getHost();
        }
    }

    public static final class EventListener {
        /**
         * Logs a warning, where OkHttp's default EventListener does nothing on a failed call.
         */
        public void callFailed(CallState call, IOException e) {
            Log.w("OkHttp", "call failed: " + call.request.url.text, e);
        }
    }
}
