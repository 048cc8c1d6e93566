// Stand-in for Glide's Lifecycle that a request manager follows.
package com.bumptech.glide.manager;

import com.bumptech.glide.RequestManager;

public interface Lifecycle {
    /** Adds a request manager; the lifecycle starts it when it has started itself. */
    void addListener(RequestManager manager);
}
