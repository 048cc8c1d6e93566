package gesture;

import core.Gdx;

import platform.Application;

import tasks.Timer;

/**
 * Runnable queued on a single-pointer touch-down. A non-null pendingTask means it is queued.
 */
public final class DeferredTask implements Runnable {
    public final Application host = Gdx.app;
    public final ShoveGestureHandler owner;
    public long startTime;
    public volatile Timer pendingTask;
    public int state;
    public long elapsed;

    public DeferredTask(ShoveGestureHandler owner) {
        this.owner = owner;
        // host is read from Gdx.app at field initialisation, so the owning handler cannot
        // be built before that is set.
        if (host == null) {
            throw new IllegalStateException("Gdx.app not available.");
        }
    }

    public final void cancel() {
        // Read once into a local so the value cannot turn null between the check and the lock.
        Timer proxy = pendingTask;
        if (proxy == null) {
            synchronized (this) {
                startTime = 0L;
                pendingTask = null;
            }
        } else {
            // The lock order is scheduler first, then this task, so removal from proxy.tasks is
            // done under both locks.
            synchronized (proxy) {
                synchronized (this) {
                    startTime = 0L;
                    pendingTask = null;
                    proxy.tasks.remove(this);
                }
            }
        }
    }

    // Runs when the scheduled delay elapses; it only reads the owner's state.
    @Override
    public void run() {
        float nextX = owner.currentPoint.x;
    }
}
