package gesture;

import core.Gdx;

import platform.Application;

import tasks.Timer;

/**
 * Runnable queued on a single-pointer touch-down. A non-null timer means it is queued.
 */
public final class LongPressTask implements Runnable {
    public final Application host = Gdx.app;
    public final PageGestureDetector owner;
    public long executeTimeMillis;
    public volatile Timer timer;
    public int state;
    public long elapsed;

    public LongPressTask(PageGestureDetector owner) {
        this.owner = owner;
        // host is read from Gdx.app at field initialisation, so the owning handler cannot
        // be built before that is set.
        if (host == null) {
            throw new IllegalStateException("Gdx.app not available.");
        }
    }

    public final void cancel() {
        // Read once into a local so the value cannot turn null between the check and the lock.
        Timer currentTimer = timer;
        if (currentTimer == null) {
            synchronized (this) {
                executeTimeMillis = 0L;
                timer = null;
            }
        } else {
            // The lock order is scheduler first, then this task, so removal from its tasks is
            // done under both locks.
            synchronized (currentTimer) {
                synchronized (this) {
                    executeTimeMillis = 0L;
                    timer = null;
                    currentTimer.tasks.remove(this);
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
