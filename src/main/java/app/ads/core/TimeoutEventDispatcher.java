package app.ads.core;

import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Passes timeout-related events to listeners through the inherited dispatch. The constructor
 * registers the given listener on its executor. scheduleTimeout schedules a task whose delay in
 * milliseconds comes from a flag. onCancel cancels that task before dispatching the failure,
 * unless finished is set.
 */
public final class TimeoutEventDispatcher extends EventDispatcher implements TimeoutEventListener {
   public final ScheduledExecutorService scheduler;
   public boolean finished = false;
   /**
    * Each scheduleTimeout call overwrites this field, so onCancel can cancel only the latest
    * scheduled task.
    */
   public ScheduledFuture timeoutFuture;

   public TimeoutEventDispatcher(final TimeoutListener listener, final Set listeners, final ListenerExecutor executor, final ScheduledExecutorService scheduler) {
      super(listeners);
      this.scheduler = scheduler;
      this.registerListener(listener, executor);
   }

   @Override
   public final void onCancel(final FailureInfo failure) {
      // Once finished is set, cancel events are ignored entirely.
      if (this.finished) {
         return;
      } else {
         Future future = this.timeoutFuture;
         if (future != null) {
            // Passing true interrupts the scheduled task if it is already running.
            future.cancel(true);
         }

         this.dispatch(new adinternal.SwitchedEventCall(2, failure));
      }
   }

   @Override
   public final void onComplete() {
      this.dispatch(CompleteCall.INSTANCE);
   }

   @Override
   public final void onError(final adclient.AdErrorInfo error) {
      this.dispatch(new SwitchedErrorCall(4, error));
   }

   public final void scheduleTimeout() {
      int delayMs = (Integer)adclient.AdClientRegistry.INSTANCE.flagReader.read(Flags.TIMEOUT_DELAY_MS);
      this.timeoutFuture = this.scheduler.schedule(new adutil.SwitchedRunnable(2, this), delayMs, TimeUnit.MILLISECONDS);
   }
}
