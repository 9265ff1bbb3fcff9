/*
 * Builds an intent that opens SubscriptionActivity from the given context; it carries no extras,
 * and the caller starts it.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.Intent;

import com.tortenia.removalfree.activities.SubscriptionActivity;

/** The app's way to the subscription screen. */
public final class g0_2 {
    private g0_2() {
    }

    public static Intent f(Context context) {
        return new Intent(context, SubscriptionActivity.class);
    }
}
