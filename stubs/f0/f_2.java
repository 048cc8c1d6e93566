// Stands in for Glide's Option.CacheKeyUpdater: adds an option's value to a cache key digest.
package f0;

import java.security.MessageDigest;

public interface f_2 {
    void d(byte[] keyBytes, Object value, MessageDigest digest);
}
