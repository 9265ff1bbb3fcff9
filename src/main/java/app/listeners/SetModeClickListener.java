/*
 * Mirrors the reset listener for filter type 1: id 0 forwards the view to RemovalActivity's static
 * watermark button handler, and any other id switches a FilterFragment to type 1.
 */
package app.listeners;

import android.view.View;

import app.adjustment.FilterFragment;

import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetModeClickListener implements View.OnClickListener {
    /* id=0 -> RemovalActivity.onWatermarkButtonClick(view)
       id=1 -> FilterFragment switches to filter type 1
    */
    public final int switchId;
    public final Object param;

    public SetModeClickListener(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                RemovalActivity.onWatermarkButtonClick((RemovalActivity) param, view);
                break;
            default:
                FilterFragment ft = (FilterFragment) param;
                Intrinsics.checkNotNullParameter(ft, "this$0");
                // Tabs and adapter are refreshed only when the type really changes, so repeated
                // clicks while type 1 is active do nothing.
                if (ft.filterType != 1) {
                    ft.filterType = 1;
                    ft.updateTabs();
                    ft.updateAdapter();
                }
                break;
        }
    }
}
