// Stands in for OkHttp's ConnectionPool: idle connections, closed by a cleanup task once idle past the keep-alive time.
package okhttp3;

import com.facebook.ads.PostedTask;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

public final class ConnectionPool {
    private final long keepAliveNanos;
    private final ArrayList<Closeable> connections = new ArrayList<Closeable>();
    private final ArrayList<Long> idleSince = new ArrayList<Long>();
    private boolean cleanupRunning;

    public ConnectionPool(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    /** Keeps an idle connection; the first one starts the cleanup thread. */
    public synchronized void put(Closeable connection) {
        connections.add(connection);
        idleSince.add(System.nanoTime());
        if (!cleanupRunning) {
            cleanupRunning = true;
            new Thread(new PostedTask(this, 9), "OkHttp ConnectionPool").start();
        }
    }

    /** Closes the connections idle too long; gives the nanoseconds until the next one expires, or -1 when none is left. */
    public synchronized long cleanup(long now) {
        for (int i = connections.size() - 1; i >= 0; i--) {
            if (now - idleSince.get(i) >= keepAliveNanos) {
                try {
                    connections.remove(i).close();
                } catch (IOException ignored) {
                }
                idleSince.remove(i);
            }
        }
        if (connections.isEmpty()) {
            cleanupRunning = false;
            return -1;
        }
        return idleSince.get(0) + keepAliveNanos - now;
    }
}
