/*
 * Layout listener for MainActivity that sets its adsShown flag to true the first time it runs
 * while the flag is false. Later layout passes find the flag already true and change nothing.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.tortenia.removalfree.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public LayoutReadyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (!mainActivity.adsShown) {
            mainActivity.adsShown = true;
        }
    }
}
