/*
 * Builds threads that all share one fixed name and the daemon setting chosen at construction.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String threadName;
    public NamedDaemonThreadFactory (String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }
    @Override
    public final Thread newThread (Runnable runnable) {
        final Thread thread = new Thread(runnable, threadName);
        // Daemon threads do not keep the JVM running after all non-daemon threads end.
        thread.setDaemon(daemon);
        return thread;
    }
}
