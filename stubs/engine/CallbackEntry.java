// Stand-in for Glide's EngineJob.ResourceCallbackAndExecutor.
package engine;

import java.util.concurrent.Executor;

import request.ResultCallback;

public final class CallbackEntry {
    public final ResultCallback callback;
    public final Executor executor;

    public CallbackEntry(ResultCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** Entries are one when their callbacks are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof CallbackEntry && ((CallbackEntry) o).callback.equals(callback);
    }

    @Override
    public int hashCode() {
        return callback.hashCode();
    }
}
