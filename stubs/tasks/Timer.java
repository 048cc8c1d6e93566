// Stands in for libGDX's Timer: runs scheduled tasks once on the main thread after their delay.
package tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import gesture.LongPressTask;

public final class Timer implements Runnable {
    static final Timer instance = new Timer();
    public final ArrayList<LongPressTask> tasks = new ArrayList<LongPressTask>();
    final Handler handler = new Handler(Looper.getMainLooper());

    public static void schedule(LongPressTask task, float delaySeconds) {
        long delay = (long) (delaySeconds * 1000);
        synchronized (instance) {
            synchronized (task) {
                task.timer = instance;
                task.executeTimeMillis = SystemClock.uptimeMillis() + delay;
                instance.tasks.add(task);
            }
        }
        instance.handler.postDelayed(instance, delay);
    }

    /** Runs the tasks that are due; a task is no longer pending once it runs. */
    @Override
    public void run() {
        ArrayList<LongPressTask> due = new ArrayList<LongPressTask>();
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            for (int i = tasks.size() - 1; i >= 0; i--) {
                LongPressTask task = tasks.get(i);
                synchronized (task) {
                    if (task.executeTimeMillis <= now) {
                        tasks.remove(i);
                        task.timer = null;
                        due.add(task);
                    }
                }
            }
        }
        for (LongPressTask task : due) {
            task.run();
        }
    }
}
