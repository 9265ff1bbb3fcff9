/*
 * Handles a finish-style click chosen by switchId. Id 0 forwards to RemovalActivity's static
 * edit-finish handler. Any other id finishes a PhotoFrameFragment. If shouldShowView is set and no
 * network is available, it opens the upgrade screen and stops. Otherwise it pops the back stack
 * and hands filteredBitmap to the editing callback.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adjustment.PhotoFrameFragment;
import callbacks.EditCallback;
import util.DeviceUtils;

import com.android.billingclient.api.UpgradeIntents;
import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Multi-listener: id=0 -> RemovalActivity.onEditFinishClick
 * id=1 -> PhotoFrameFragment save handler
 */
public final class SaveImageClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object param;

    public SaveImageClickListener(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                RemovalActivity.onEditFinishClick((RemovalActivity) param, view);
                break;
            default:
                PhotoFrameFragment f = (PhotoFrameFragment) param;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The network check runs only when shouldShowView is true; with it false, the save
                // goes ahead offline too.
                if (f.shouldShowView) {
                    Context c = f.requireContext();
                    Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
                    if (!DeviceUtils.isNetworkAvailable(c)) {
                        Context c2 = f.requireContext();
                        Intrinsics.checkNotNullExpressionValue(c2, "requireContext()");
                        // Returning here skips both the back-stack pop and the callback, so the
                        // fragment stays on screen.
                        f.startActivity(UpgradeIntents.create(c2));
                        return;
                    }
                }
                FragmentActivity act = f.getActivity();
                if (act != null) {
                    FragmentManager mgr = act.getSupportFragmentManager();
                    if (mgr != null) {
                        // popBackStack only enqueues the pop, so the fragment is still attached
                        // and getActivity below still returns the activity.
                        mgr.popBackStack();
                    }
                }
                EditCallback cb = f.editingCallback;
                if (cb != null) {
                    FragmentActivity a1 = f.getActivity();
                    Bitmap rb = f.filteredBitmap;
                    // A null filteredBitmap throws an uninitialized-property exception naming
                    // mResultBitmap instead of passing null to the callback.
                    if (rb == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
                        throw null;
                    }
                    cb.didFinishEditingWithImage(a1, rb);
                }
                break;
        }
    }
}
