// Stands in for Glide's RequestManager under its shrunk name: it joins its lifecycle on the main thread and runs its requests once started.
package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.prefs.DeferredTask;
import requests.ManagerLifecycle;

public class o_2 {
    public final ManagerLifecycle c;
    private final ArrayList<RequestBuilder> pending = new ArrayList<RequestBuilder>();
    private boolean started;

    public o_2(ManagerLifecycle lifecycle) {
        this.c = lifecycle;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            c.k(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 1));
        }
    }

    /** Called by the lifecycle: the requests made so far begin. */
    public synchronized void onStart() {
        started = true;
        for (int i = 0; i < pending.size(); i++) {
            Glide.executor.execute(pending.get(i));
        }
        pending.clear();
    }

    synchronized void runRequest(RequestBuilder request) {
        if (started) {
            Glide.executor.execute(request);
        } else {
            pending.add(request);
        }
    }
}
