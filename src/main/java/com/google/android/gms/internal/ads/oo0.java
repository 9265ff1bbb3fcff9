/*
 * Adds nothing to ko0: the constructor passes its three arguments straight to the superclass.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class oo0 extends ko0 {
    public oo0(sr source, ScheduledExecutorService executorService, f30 settings) {
        super(source, executorService, settings);
    }
}
