/*
 * Pairs a task with the worker that runs it, and serves as the handle that scheduleDirect returns.
 * run records the running thread, runs the task, and disposes through a() in a finally block, so
 * the worker is released even when the task throws. a() disposes the worker, except when it is
 * called from the running thread on a j_2 worker: then it sets y and shuts down x, once.
 */
package app.reactive;

import l9.b_2;
import v9.j_2;

public final class ScheduledRunnable implements b_2, Runnable {
    public final Runnable task;
    public final SchedulerWorker worker;
    public Thread runner;

    public ScheduledRunnable(Runnable runnable, SchedulerWorker schedulerWorker) {
        this.task = runnable;
        this.worker = schedulerWorker;
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            a();
            // The runner is cleared only after a() so that a() can still see it was called from
            // its own thread.
            this.runner = null;
        }
    }

    @Override
    public final void a() {
        // When disposed from its own thread, an executor worker is shut down instead of disposed
        if (this.runner != Thread.currentThread() || !(this.worker instanceof j_2)) {
            this.worker.a();
        } else if (!((j_2) this.worker).y) {
            ((j_2) this.worker).y = true;
            ((j_2) this.worker).x.shutdown();
        }
    }
}
