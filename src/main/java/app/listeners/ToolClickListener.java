/*
 * Handles two kinds of click by mode. Mode 0 on a MainActivity either takes a photo or, when the
 * camera permission is denied, requests it. Any other mode tells a BottomToolsFragment's listener
 * that the delete-line action was chosen.
 */
package app.listeners;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.view.View;

import com.tortenia.removalfree.activities.MainActivity;
import com.tortenia.removalfree.fragment.BottomToolsFragment;

import callbacks.BottomToolsListener;
import kotlin.jvm.internal.Intrinsics;

public final class ToolClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a MainActivity for mode 0 and a BottomToolsFragment for any other mode, because a
     * wrong type throws ClassCastException at the cast.
     */
    public final Object target;

    public ToolClickListener(int mode, Object target) { this.mode = mode; this.target = target; }
        @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                MainActivity activity = ((MainActivity) this.target);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without permission, the capture itself is left to the permission result callback
                // using cameraRequestCode.
                if (activity.checkSelfPermission(permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                    // If you do not have permission, request it
                    activity.requestPermissions(new String[]{permission.CAMERA}, activity.cameraRequestCode);
                } else {
                    // Launch the camera if the permission exists
                    activity.takePhoto();
                }


                break;
        default:
            BottomToolsFragment fragment = (BottomToolsFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            BottomToolsListener adapter = fragment.adapter;
            if (adapter != null) {
                // Unlike the index-based tools, this action has its own callback, and nothing
                // happens when no listener is attached.
                adapter.bottomToolsDidSelectDeleteLine(fragment);
            }
        break;
        }}
}
