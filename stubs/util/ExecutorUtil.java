// Stand-in for Glide's Executors (renamed util.ExecutorUtil).
package util;

import java.util.concurrent.Executor;

public final class ExecutorUtil {
    /** Runs each task at once on the calling thread. */
    public static final Executor defaultExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private ExecutorUtil() {
    }
}
