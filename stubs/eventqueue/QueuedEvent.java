// Stands in for Glide's ActiveResources.ResourceWeakReference: a weak reference to a shown resource, with its key.
package eventqueue;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class QueuedEvent extends WeakReference<Object> {
    public final Object key;

    public QueuedEvent(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
