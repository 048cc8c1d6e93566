// Stands in for Glide's ActiveResources: the resources in use, weakly held, dropped by a cleaner thread once collected.
package com.bumptech.glide.load.engine;

import com.facebook.ads.PostedTask;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ActiveResources {
    public final ReferenceQueue<Object> resourceReferenceQueue = new ReferenceQueue<Object>();
    public final HashMap<Object, ResourceWeakReference> activeEngineResources = new HashMap<Object, ResourceWeakReference>();

    public ActiveResources() {
        Thread cleaner = new Thread(new PostedTask(this, 4), "glide-active-resources");
        cleaner.setDaemon(true);
        cleaner.start();
    }

    public synchronized void activate(Object key, Object resource) {
        activeEngineResources.put(key, new ResourceWeakReference(key, resource, resourceReferenceQueue));
    }

    /** The resource still in use under key, or null. */
    public synchronized Object get(Object key) {
        ResourceWeakReference ref = activeEngineResources.get(key);
        return ref == null ? null : ref.get();
    }

    /** Forgets a collected resource, unless its key was given a new one since. */
    public synchronized void cleanupActiveReference(ResourceWeakReference ref) {
        if (activeEngineResources.get(ref.key) == ref) {
            activeEngineResources.remove(ref.key);
        }
    }

    /** A weak reference to a shown resource, with its key. */
    public static final class ResourceWeakReference extends WeakReference<Object> {
        public final Object key;

        public ResourceWeakReference(Object key, Object resource, ReferenceQueue<Object> queue) {
            super(resource, queue);
            this.key = key;
        }
    }
}
