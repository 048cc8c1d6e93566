// Stands in for libGDX's Timer: runs scheduled tasks once on the main thread after their delay.
package tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import gesture.DeferredTask;

public final class Timer implements Runnable {
    static final Timer instance = new Timer();
    public final ArrayList<DeferredTask> tasks = new ArrayList<DeferredTask>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public static void schedule(DeferredTask task, float delaySeconds) {
        long delay = (long) (delaySeconds * 1000);
        synchronized (instance) {
            synchronized (task) {
                task.pendingTask = instance;
                task.startTime = SystemClock.uptimeMillis() + delay;
                instance.tasks.add(task);
            }
        }
        instance.handler.postDelayed(instance, delay);
    }

    /** Runs the tasks that are due; a task is no longer pending once it runs. */
    @Override
    public void run() {
        ArrayList<DeferredTask> due = new ArrayList<DeferredTask>();
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            for (int i = tasks.size() - 1; i >= 0; i--) {
                DeferredTask task = tasks.get(i);
                synchronized (task) {
                    if (task.startTime <= now) {
                        tasks.remove(i);
                        task.pendingTask = null;
                        due.add(task);
                    }
                }
            }
        }
        for (DeferredTask task : due) {
            task.run();
        }
    }
}
