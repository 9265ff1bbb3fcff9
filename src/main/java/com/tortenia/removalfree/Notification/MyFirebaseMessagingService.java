/*
 * Handles Firebase Cloud Messaging callbacks. A message whose data map is non-empty schedules one
 * run of MyWorker through WorkManager, after the sender and data are logged. A notification
 * payload only has its body logged. A new registration token is acknowledged in the log without
 * its value being written.
 */
package com.tortenia.removalfree.Notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The two payload checks are independent, so a message carrying both data and a notification
     * enqueues the worker and also logs the body.
     */
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Map data = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        if (!data.isEmpty()) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            // The service serves as the Context for reaching the process-wide WorkManager. The
            // single request is wrapped in a continuation with no unique-work name, so each such
            // message enqueues its own independent run.
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(this);
            List requests = Collections.singletonList(request);
            if (requests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            new WorkContinuationImpl(workManager, requests).enqueue();
        }
        // Messages with only a notification payload reach here without scheduling any work.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + notification.getBody());
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Log.d("MyFirebaseMsgService", "Refreshed token received");
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer()");
    }
}
