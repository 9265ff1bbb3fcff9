/*
 * The base for schedulers that hand out workers. scheduleDirect creates a fresh worker for each
 * call, wraps the runnable in a ScheduledRunnable bound to that worker, and schedules it with zero
 * delay. The wrapper is returned so the caller can dispose it, and it releases its worker once the
 * task has run.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import l9.b_2;
import w6.l0_2;

public abstract class Scheduler {

    static {
        // Reads the drift tolerance property; the result is not kept
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract SchedulerWorker createWorker();

    public b_2 scheduleDirect(Runnable runnable) {
        return scheduleDirect(runnable, TimeUnit.NANOSECONDS);
    }

    public b_2 scheduleDirect(Runnable runnable, TimeUnit timeUnit) {
        // One worker per call, so direct tasks never share a worker and each one is released on
        // its own.
        SchedulerWorker worker = createWorker();
        l0_2.y(runnable);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, worker);
        // The delay is always 0, so the unit never changes timing.
        worker.schedule(scheduledRunnable, 0L, timeUnit);
        return scheduledRunnable;
    }
}
