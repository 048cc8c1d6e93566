// Stand-in for Glide's EngineJob: hands one load's result to its callbacks.
package engine;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.livewallpaper.list.BillingAndWallpaperTask;
import app.livewallpaper.list.PurchaseAndCropTask;
import request.ResultCallback;

public final class LoadJob {
    public final CallbackList callbacks = new CallbackList();
    public ResourceRef resource;
    public int dataSource;
    public LoadException exception;
    /** Callbacks told of the result that have not finished yet. */
    public int pending;

    /**
     * Only adds the callback; Glide's EngineJob also hands an existing result or failure straight
     * to a late callback.
     */
    public synchronized void addCallback(ResultCallback callback, Executor executor) {
        callbacks.entries.add(new CallbackEntry(callback, executor));
    }

    /**
     * Glide's EngineJob cancels itself when its last callback goes; this stub does not.
     */
    public synchronized void removeCallback(ResultCallback callback) {
        callbacks.entries.remove(new CallbackEntry(callback, null));
    }

    public synchronized void decrementPending() {
        pending--;
    }

    /** Runs PurchaseAndCropTask 3 for each callback on its executor. */
    public void onResourceReady(ResourceRef resource, int dataSource) {
        ArrayList entries;
        synchronized (this) {
            this.resource = resource;
            this.dataSource = dataSource;
            entries = new ArrayList(callbacks.entries);
            pending = entries.size();
        }
        for (int i = 0; i < entries.size(); i++) {
            CallbackEntry entry = (CallbackEntry) entries.get(i);
            entry.executor.execute(new PurchaseAndCropTask(3, this, entry.callback));
        }
    }

    /** Runs BillingAndWallpaperTask 2 for each callback on its executor. */
    public void onLoadFailed(LoadException exception) {
        ArrayList entries;
        synchronized (this) {
            this.exception = exception;
            entries = new ArrayList(callbacks.entries);
            pending = entries.size();
        }
        for (int i = 0; i < entries.size(); i++) {
            CallbackEntry entry = (CallbackEntry) entries.get(i);
            entry.executor.execute(new BillingAndWallpaperTask(2, this, entry.callback));
        }
    }
}
