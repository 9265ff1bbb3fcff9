package app.work

import androidx.work.CoroutineWorker

/**
 * Runs the worker's work and passes its result, or the error it threw,
 * to the worker's future.
 */
private suspend fun doWorkSuspend(worker: CoroutineWorker) {
    // Every Throwable, cancellation included, goes to the future instead of propagating.
    try {
        val result = worker.a()
        worker.D.k(result)
    } catch (t: Throwable) {
        worker.D.l(t)
    }
}
