// Stand-in for Glide's Option, for its CacheKeyUpdater: adds an option's value to a cache key digest.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public final class Option {
    public interface CacheKeyUpdater {
        void update(byte[] keyBytes, Object value, MessageDigest digest);
    }
}
