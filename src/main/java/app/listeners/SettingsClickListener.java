/*
 * Routes a click by mode. Mode 0 opens SettingsActivity from a MainActivity target. Any other mode
 * reports tool index 3 to a BottomToolsFragment's listener and does nothing when no listener is
 * set.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.tortenia.removalfree.activities.MainActivity;
import com.tortenia.removalfree.activities.SettingsActivity;
import com.tortenia.removalfree.fragment.BottomToolsFragment;

import callbacks.BottomToolsListener;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its runtime type must match mode, because each branch casts it without checking.
     */
    public final Object target;

    public SettingsClickListener(int mode, Object target) { this.mode = mode; this.target = target; }

        @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                MainActivity activity = ((MainActivity) this.target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, SettingsActivity.class);
                activity.startActivity(intent);
                break;
        default:
            BottomToolsFragment fragment = (BottomToolsFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            BottomToolsListener adapter = fragment.adapter;
            if (adapter != null) {
                // Index 3 identifies this tool to the listener, while ChoosePhotoClickListener
                // sends 2 to the same callback.
                adapter.bottomToolsDidSelectItemAtIndex(fragment, 3);
            }
        break;
    }
    }
}
