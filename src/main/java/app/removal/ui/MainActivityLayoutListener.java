/*
 * Global layout listener that sets MainActivity.adLoadPending to true on the first layout pass;
 * nothing here resets it, so later passes leave it true.
 */
package app.removal.ui;

import android.view.ViewTreeObserver;

import com.tortenia.removalfree.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainActivityLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (!mainActivity.adLoadPending) {
            mainActivity.adLoadPending = true;
        }
    }
}
