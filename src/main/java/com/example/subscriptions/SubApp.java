/*
 * Startup code for the app. When the app starts it launches a background warm-up thread and
 * initializes the shared app component. It then forces crash-report data collection on and tags
 * reports with build metadata. It also hands out the single process-wide BillingClientLifecycle,
 * which is created lazily with this Application as its context.
 */
package com.example.subscriptions;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.widget.a3_2;

import com.example.subscriptions.billing.BillingClientLifecycle;

import com.google.android.gms.tasks.TaskCompletionSource;

import i6.g_2;

import java.util.Locale;

import singleton.BillingLifecycleCompanion;

import q6.c_2;

import u6.m_2;

import w3.i2_2;

import kotlin.jvm.internal.Intrinsics;

public final class SubApp extends Application {
    public static final int ZERO = 0;

    /**
     * This uses double-checked locking. The unsynchronized read of the volatile instance is the
     * fast path. The second read inside the lock stops two threads that both saw null from each
     * building their own lifecycle. Whichever Application calls first becomes the context of the
     * shared instance.
     */
    public final BillingClientLifecycle getBillingClientLifecycle() {
        BillingLifecycleCompanion lock = BillingClientLifecycle.instanceLock;
        BillingClientLifecycle lifecycle = BillingClientLifecycle.instance;
        if (lifecycle == null) {
            synchronized (lock) {
                lifecycle = BillingClientLifecycle.instance;
                if (lifecycle == null) {
                    lifecycle = new BillingClientLifecycle(this);
                    BillingClientLifecycle.instance = lifecycle;
                }
            }
        }
        return lifecycle;
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        a3_2 warmup = new a3_2(3, this);
        Thread thread = new Thread(warmup);
        thread.setName("ReplicateTokenWarmup");
        // A daemon thread does not keep the process alive, so the warm-up never delays process
        // exit.
        thread.setDaemon(true);
        thread.start();
        g_2.f(this);
        // The component lookup must follow the initialization call above. A missing component
        // throws right away instead of leaving core null for the calls below.
        c_2 crashlytics = (c_2) g_2.c().b(c_2.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        m_2 core = crashlytics.a;
        // Turn Crashlytics data collection on and persist the setting
        Boolean enabled = Boolean.TRUE;
        i2_2 arbiter = core.b;
        // A non-null value clears flag c and is stored in preferences as true. A null would fall
        // back to the value computed from the app and remove the stored key instead.
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.c = false;
            }
            Boolean resolved;
            if (enabled != null) {
                resolved = enabled;
            } else {
                g_2 app = (g_2) arbiter.e;
                app.a();
                resolved = arbiter.a(app.a);
            }
            arbiter.g = resolved;
            SharedPreferences.Editor edit = ((SharedPreferences) arbiter.d).edit();
            if (enabled != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // Flag b records whether the current task source was already completed. A repeated
            // enable therefore does not complete it twice, and a disable swaps in a fresh,
            // uncompleted source.
            synchronized (arbiter.a) {
                if (arbiter.b()) {
                    if (!arbiter.b) {
                        ((TaskCompletionSource) arbiter.f).trySetResult(null);
                        arbiter.b = true;
                    }
                } else if (arbiter.b) {
                    arbiter.f = new TaskCompletionSource();
                    arbiter.b = false;
                }
            }
        }
        // These are custom keys attached to crash reports; the version code is passed in its
        // string form.
        core.c("build_type", "release");
        core.c("flavor", "free");
        core.c("version_name", "1.6.5");
        core.c("version_code", Long.toString(184L));
        String lowerCase = "free".toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Intrinsics.areEqual(lowerCase, "free");
    }
}
