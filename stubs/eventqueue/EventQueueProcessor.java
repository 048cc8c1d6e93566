// Stands in for Glide's ActiveResources: the resources in use, weakly held, dropped by a cleaner thread once collected.
package eventqueue;

import com.facebook.ads.PostedTask;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class EventQueueProcessor {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();
    public final HashMap<Object, QueuedEvent> active = new HashMap<Object, QueuedEvent>();

    public EventQueueProcessor() {
        Thread cleaner = new Thread(new PostedTask(this, 4), "glide-active-resources");
        cleaner.setDaemon(true);
        cleaner.start();
    }

    public synchronized void activate(Object key, Object resource) {
        active.put(key, new QueuedEvent(key, resource, queue));
    }

    /** The resource still in use under key, or null. */
    public synchronized Object get(Object key) {
        QueuedEvent ref = active.get(key);
        return ref == null ? null : ref.get();
    }

    /** Forgets a collected resource, unless its key was given a new one since. */
    public synchronized void process(QueuedEvent ref) {
        if (active.get(ref.key) == ref) {
            active.remove(ref.key);
        }
    }
}
