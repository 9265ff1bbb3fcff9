// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: logEvent under the names the code
// calls (a(params, name) and log(params, name), the obfuscated ones, and logEvent(name, params)),
// and Param.ITEM_ID. No network: each event is kept in events, in order, and logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Events go to events and the debug log here, not to Analytics as in the real FirebaseAnalytics; a
 * different application context also gets a fresh instance and an empty list here, unlike the real
 * single instance for the process.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context context;
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params != null ? new Bundle(params) : new Bundle();
        events.add(new Event(name, copy));
        Log.d("FirebaseAnalytics", "event " + name + " " + copy);
    }

    public void a(Bundle params, String name) {
        logEvent(name, params);
    }

    public void log(Bundle params, String name) {
        logEvent(name, params);
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
    }
}
