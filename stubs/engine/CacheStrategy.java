// Stand-in for Glide's DiskCacheStrategy.
package engine;

public interface CacheStrategy {
    /** Whether data from this source type (Glide's DataSource order: 0 local, 1 remote, ...) is cached. */
    boolean isCacheable(int dataSource);
}
