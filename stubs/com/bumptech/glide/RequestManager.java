// Stand-in for Glide's RequestManager: starts a request for a URL, a file path or a resource id.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import java.io.File;

import factory.ObjectFactory;
import requests.ManagerLifecycle;
import requests.ManagerTreeNode;
import util.holder.ObjectHolder;

public class RequestManager extends o_2 {
    public final Context context;
    /** Hands each request the disk cache (Glide's DiskCacheProvider). */
    public final ObjectFactory diskCacheProvider;

    public RequestManager(Glide glide, ManagerLifecycle lifecycle, ManagerTreeNode treeNode, Context context) {
        super(lifecycle);
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.diskCacheProvider = new ObjectHolder(new DiskCache(new File(this.context.getCacheDir(), "image_manager_disk_cache")), 0);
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
