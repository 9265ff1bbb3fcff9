/*
 * Runs when a prompt-based edit is used. It always increments the activity's prompt usage count.
 * When markUsed is true, it first records that the non-premium trial is spent and passes an
 * edit_with_prompt bundle to the Analytics instance.
 */
package app.removal.ui;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.activities.RemovalActivity;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptTrialUsageAction extends Lambda implements Function0 {
    public final boolean markUsed;
    public final RemovalActivity activity;

    public PromptTrialUsageAction(RemovalActivity removalActivity, boolean z) {
        super(0);
        this.markUsed = z;
        this.activity = removalActivity;
    }

    @Override
    public final Object invoke() {
        RemovalActivity removalActivity = this.activity;
        if (this.markUsed) {
            // The trial is marked before the bundle is built, so the flag is already set by the
            // time the event is sent.
            removalActivity.markPromptNonPremiumTrialUsed();
            FirebaseAnalytics analytics = Analytics.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("label", "first_free");
            bundle.putLong("free", 1L);
            analytics.a(bundle, "edit_with_prompt");
        }
        // Outside the if, so the count grows on every run, whether or not this use spent the
        // trial.
        removalActivity.incrementPromptUsageCount();
        return Unit.INSTANCE;
    }
}
