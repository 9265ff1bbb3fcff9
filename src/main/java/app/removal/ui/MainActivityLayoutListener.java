package app.removal.ui;

import android.view.ViewTreeObserver;

import com.tortenia.removalfree.activities.MainActivity;

public final class MainActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainActivityLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        int i = MainActivity.DEFAULT_FLAGS;
        MainActivity mainActivity = this.activity;
        w6.l0_2.k("this$0", mainActivity);
        if (!mainActivity.adLoadPending) {
            mainActivity.adLoadPending = true;
        }
    }
}
