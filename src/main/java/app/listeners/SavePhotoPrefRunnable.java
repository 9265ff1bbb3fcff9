/*
 * Calls rateUsWithinApp on the RemovalActivity, then sets PREFERENCE_SAVED_PHOTO to true in that
 * activity's preferences, throwing if they are uninitialized.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SavePhotoPrefRunnable implements Runnable {
    public final RemovalActivity activity;
    public SavePhotoPrefRunnable(RemovalActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.rateUsWithinApp();
        SharedPreferences mPreferences = this.activity.mPreferences;
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean("PREFERENCE_SAVED_PHOTO", true);
            // apply commits to memory at once and writes to disk in the background, so run does
            // not wait for the write.
            editor.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPreferences");
            throw null;
        }
    }
}
