/*
 * Routes a click to one of two targets, chosen by mode. With mode 0 the target is a MainActivity
 * and the click calls its choosePhoto. Any other mode treats the target as a BottomToolsFragment
 * and reports tool index 2 to that fragment's listener.
 */
package app.listeners;

import android.view.View;

import com.tortenia.removalfree.activities.MainActivity;
import com.tortenia.removalfree.fragment.BottomToolsFragment;

import callbacks.BottomToolsListener;
import kotlin.jvm.internal.Intrinsics;

public final class ChoosePhotoClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Each click casts this to the type that mode implies, so a target of the wrong type throws
     * ClassCastException.
     */
    public final Object target;

    public ChoosePhotoClickListener(int mode, Object target) { this.mode = mode; this.target = target; }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.choosePhoto();
                break;
            default:
                BottomToolsFragment fragment = (BottomToolsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BottomToolsListener adapter = fragment.adapter;
                // If the fragment has no adapter set, the click is dropped and nothing is
                // reported.
                if (adapter != null) {
                    adapter.bottomToolsDidSelectItemAtIndex(fragment, 2);
                }
                break;
        }
    }
}
