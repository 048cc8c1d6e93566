// Stand-in for Glide's RequestManager: starts a request for a URL, a file path or a resource id.
package com.bumptech.glide;

import android.content.Context;

import requests.ManagerLifecycle;
import requests.ManagerTreeNode;

public class RequestManager {
    public final Context context;

    public RequestManager(Glide glide, ManagerLifecycle lifecycle, ManagerTreeNode treeNode, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A URL (http, https or file) or a file path. */
    public RequestBuilder load(String model) {
        return new RequestBuilder(this, model);
    }

    /** A drawable resource id of this app; 0 fails and leaves the placeholder. */
    public RequestBuilder load(Integer resourceId) {
        return new RequestBuilder(this, resourceId);
    }
}
