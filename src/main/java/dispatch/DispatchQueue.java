package dispatch;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import app.prefs.ThemeLoadTask;

/**
 * Runs tasks on an executor with at most parallelism workers at a time; each worker drains the
 * queue (ThemeLoadTask kind 3) and hands its turn back after 16 tasks.
 */
public final class DispatchQueue implements Executor {
    public final Dispatcher dispatcher;
    public final int parallelism;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
    public final AtomicInteger workers = new AtomicInteger();

    public static final class Dispatcher {
        public final Executor executor;

        public Dispatcher(Executor executor) {
            this.executor = executor;
        }

        public boolean isDispatchNeeded(DispatchQueue queue) {
            return true;
        }

        public void dispatch(DispatchQueue queue, Runnable worker) {
            executor.execute(worker);
        }
    }

    public DispatchQueue(Executor executor, int parallelism) {
        this.dispatcher = new Dispatcher(executor);
        this.parallelism = parallelism;
    }

    @Override
    public void execute(Runnable task) {
        if (workers.incrementAndGet() > parallelism) {
            workers.decrementAndGet();
            queue.add(task);
            // a worker may have ended in between
            if (workers.incrementAndGet() > parallelism || (task = queue.poll()) == null) {
                workers.decrementAndGet();
                return;
            }
        }
        dispatcher.dispatch(this, new ThemeLoadTask(3, task, this));
    }

    /** The next task, or null when the queue is empty (the worker then ends). */
    public Runnable pollTask() {
        Runnable task = queue.poll();
        if (task == null) {
            workers.decrementAndGet();
        }
        return task;
    }
}
