// Stand-in for Glide's RequestManager: joins its lifecycle on the main thread, runs its requests once started, and starts a request for a URL, a file path or a resource id.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.prefs.DeferredTask;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import factory.ObjectFactory;
import util.holder.ObjectHolder;

public class RequestManager {
    public final Lifecycle lifecycle;
    public final Context context;
    /** Hands each request the disk cache (Glide's DiskCacheProvider). */
    public final ObjectFactory diskCacheProvider;
    private final ArrayList<RequestBuilder> pending = new ArrayList<RequestBuilder>();
    private boolean started;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.lifecycle = lifecycle;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addListener(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 1));
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCacheProvider = new ObjectHolder(new DiskCache(new File(this.context.getCacheDir(), "image_manager_disk_cache")), 0);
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

    /** A URL (http, https or file) or a file path. */
    public RequestBuilder load(String model) {
        return new RequestBuilder(this, model);
    }

    /** A drawable resource id of this app; 0 fails and leaves the placeholder. */
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(this, resourceId);
    }

    /** Drops the view's pending request, so that it shows nothing more. */
    public void clear(View view) {
        synchronized (Glide.viewRequests) {
            Glide.viewRequests.remove(view);
        }
    }
}
