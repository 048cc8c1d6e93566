// Stand-in for Glide's DataCacheKey: the disk cache key of fetched source data.
package engine;

public interface CacheKey {
}
