package com.tortenia.removalfree.Notification;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import work.SuccessResult;
import work.WorkData;
import app.work.WorkResult;

import w6.l0_2;

public final class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        l0_2.k("appContext", context);
        l0_2.k("workerParams", workerParameters);
    }

    /**
     * Only logs and returns success with empty output, so WorkManager will not retry this work.
     */
    @Override // androidx.work.Worker
    public final WorkResult doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return new SuccessResult(WorkData.EMPTY);
    }
}
