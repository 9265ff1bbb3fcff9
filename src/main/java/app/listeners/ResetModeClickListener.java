/*
 * Handles a click chosen by switchId: id 0 forwards the view to RemovalActivity's static share
 * handler, and any other id resets a FilterFragment to filter type 0.
 */
package app.listeners;

import android.view.View;

import app.adjustment.FilterFragment;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetModeClickListener implements View.OnClickListener {
    /* id=0 -> RemovalActivity, id=1 -> FilterFragment */
    public final int switchId;
    public final Object param;

    public ResetModeClickListener(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                RemovalActivity.onShareButtonClick((RemovalActivity) param, view);
                break;
            default:
                FilterFragment ft = (FilterFragment) param;
                Intrinsics.checkNotNullParameter(ft, "this$0");
                // Tabs and adapter are refreshed only on a real change, so a second click while
                // type 0 is already active rebuilds neither.
                if (ft.filterType != 0) {
                    ft.filterType = 0;
                    ft.updateTabs();
                    ft.updateAdapter();
                }
                break;
        }
    }
}
