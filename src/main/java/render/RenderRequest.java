package render;

import android.os.Handler;
import android.os.Looper;

import app.prefs.DeferredTask;

/** One render of an owner; only the owner's current host may deliver its result. */
public final class RenderRequest {
    public final Owner owner;
    public Object result;

    public static final class Owner {
        public final Object lock = new Object();
        public final Config config = new Config();
        public RenderRequest current;

        /** Starts a new host, which supersedes the one before it. */
        public RenderRequest newHost() {
            synchronized (lock) {
                current = new RenderRequest(this);
                return current;
            }
        }
    }

    public static final class Config {
        public Object callback;
    }

    public RenderRequest(Owner owner) {
        this.owner = owner;
    }

    /** Hands the result to the owner's callback on the main thread, unless a newer host started. */
    public void finish(Object result) {
        this.result = result;
        new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 7));
    }
}
