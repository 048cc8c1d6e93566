// Stands in for Glide's RequestManager under its shrunk name: it joins its lifecycle, on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.prefs.DeferredTask;

public final class o_2 extends RequestManager {
    public final Lifecycle c;

    /** Glide's lifecycle: the request managers that follow their screen's start and stop. */
    public static final class Lifecycle {
        public final Set<o_2> listeners = Collections.synchronizedSet(new HashSet<o_2>());

        public void k(o_2 listener) {
            listeners.add(listener);
        }
    }

    public o_2(Context context, Lifecycle lifecycle) {
        super(null, null, null, context);
        this.c = lifecycle;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            c.k(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 1));
        }
    }
}
