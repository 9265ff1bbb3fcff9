/*
 * Handles the system back press on the adjustment screen. It calls M on the fragment manager of
 * the fragment's activity, then tells the edit callback that editing was cancelled, the same path
 * as type 0 of CloseClickListener.
 */
package app.adjustment;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import callback.EditCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final AdjustmentFragment fragment;

    public BackPressedCallback(AdjustmentFragment fragment) {
        // Passing true registers the callback enabled from the start.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.M();
            }
        }
        AdjustmentFragment adjustmentFragment = fragment;
        EditCallback editCallback = adjustmentFragment.editingCallback;
        // A null callback skips the cancel notice.
        if (editCallback != null) {
            editCallback.didCancelEditing(adjustmentFragment.getActivity());
        }
    }
}
