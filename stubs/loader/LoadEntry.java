// Stand-in for Glide's ModelLoader.LoadData: a key and the fetcher of its data.
package loader;

import encode.DataKey;
import fetch.Fetcher;

public final class LoadEntry {
    public final DataKey key;
    public final Fetcher fetcher;

    public LoadEntry(DataKey key, Fetcher fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
