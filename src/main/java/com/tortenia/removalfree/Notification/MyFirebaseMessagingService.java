package com.tortenia.removalfree.Notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import work.OneTimeRequest;
import work.OneTimeRequestBuilder;

import workruntime.RequestContinuation;
import workruntime.WorkManagerRuntime;

import w6.l0_2;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        l0_2.k("remoteMessage", remoteMessage);
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Map data = remoteMessage.getData();
        l0_2.j("getData(...)", data);
        // A data payload queues one MyWorker run through WorkManager. A notification-only message
        // is just logged.
        if (!data.isEmpty()) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            OneTimeRequest request = new OneTimeRequestBuilder(MyWorker.class).build();
            WorkManagerRuntime workManager = WorkManagerRuntime.getInstance(this);
            List requests = Collections.singletonList(request);
            // A singleton list is never empty, so this check cannot throw. It mirrors the
            // beginWith precondition.
            if (requests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            new RequestContinuation(workManager, requests).enqueue();
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + notification.getBody());
        }
    }

    /**
     * Only logs that a token arrived. The token is neither logged nor sent anywhere from here.
     */
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String token) {
        l0_2.k("token", token);
        Log.d("MyFirebaseMsgService", "Refreshed token received");
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer()");
    }
}
