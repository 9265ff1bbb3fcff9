// Stand-in for Google Mobile Ads' executors (obfuscated hr): a and b run background work.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class hr {
    public static final Executor a = Executors.newSingleThreadExecutor(r -> daemon(r, "ads-init"));
    public static final Executor b = Executors.newSingleThreadExecutor(r -> daemon(r, "ads-init-2"));

    private static Thread daemon(Runnable r, String name) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(true);
        return thread;
    }
}
