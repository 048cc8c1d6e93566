// Stands in for Glide's OkHttpStreamFetcher: the receiver of one HTTP call's body or failure.
package fetch;

import java.io.InputStream;

public final class StreamFetcher {
    public final Callback callback;

    public StreamFetcher(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void ready(InputStream data);

        void fail(Exception e);
    }
}
