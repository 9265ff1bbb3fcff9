/*
 * A worker that runs tasks and can itself be disposed; scheduleNow schedules with zero delay.
 */
package app.reactive;

import java.util.concurrent.TimeUnit;

import l9.b_2;

public abstract class SchedulerWorker implements b_2 {

    public abstract b_2 schedule(Runnable runnable, long delay, TimeUnit timeUnit);

    public void scheduleNow(Runnable runnable) {
        schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }
}
