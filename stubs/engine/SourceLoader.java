// Stand-in for Glide's SourceGenerator: the load of one model's source data.
package engine;

import encode.DataKey;
import fetch.Fetcher;
import loader.LoadEntry;

public final class SourceLoader {
    public final Helper helper;
    public final Listener listener;
    public final CacheKey sourceKey;
    /** The load whose results count; results of any other are stale. */
    public LoadEntry currentLoad;
    /** Fetched data waiting to be written to the disk cache. */
    public Object cachedData;

    public SourceLoader(Helper helper, Listener listener, CacheKey sourceKey) {
        this.helper = helper;
        this.listener = listener;
        this.sourceKey = sourceKey;
    }

    public static final class Helper {
        public final CacheStrategy cacheStrategy;

        public Helper(CacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
        }
    }

    /** Glide's FetcherReadyCallback: told of the data or the failure, or asked to run again. */
    public interface Listener {
        void onReady(DataKey key, Object data, Fetcher fetcher, int dataSource, CacheKey sourceKey);

        void onFailed(CacheKey key, Exception e, Fetcher fetcher, int dataSource);

        void reschedule();
    }
}
