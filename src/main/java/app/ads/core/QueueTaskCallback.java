package app.ads.core;

/**
 * Completion callback for a task run by a TaskQueue. Either outcome clears the queue's current
 * slot under the queue's lock. On success the task is also put back at the head of pending, and if
 * the queue's state is 1, the next task is started.
 */
public final class QueueTaskCallback implements ResultCallback {
   public final TaskQueue queue;
   public final QueuedTask task;

   public QueueTaskCallback(final TaskQueue queue, final QueuedTask task) {
      this.queue = queue;
      this.task = task;
   }

   @Override
   public final void onFailure(final Throwable error) {
      synchronized(this.queue) {
         this.queue.current = null;
      }
   }

   @Override
   public final void onSuccess(final Object result) {
      synchronized(this.queue) {
         TaskQueue queue = this.queue;
         queue.current = null;
         queue.pending.addFirst(this.task);
         if(queue.state == 1) {
            queue.next();
         }
      }
   }
}
