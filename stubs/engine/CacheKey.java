// Stand-in for Glide's DataCacheKey (renamed engine.CacheKey): the disk cache key of fetched source data.
package engine;

public interface CacheKey {
}
