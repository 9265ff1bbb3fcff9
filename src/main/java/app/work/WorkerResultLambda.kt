package app.work

import androidx.work.CoroutineWorker

/** Passes the worker's foreground info to the future held by [sink]. */
private suspend fun workerResultLambda(sink: WorkResultSink, worker: CoroutineWorker) {
    // Suspends until the worker supplies its foreground info, then hands it on.
    sink.future.k(worker.getForegroundInfo())
}
