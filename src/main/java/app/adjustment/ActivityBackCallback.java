/*
 * Handles the system back press while the crop and rotate screen is open. It calls M on the
 * fragment manager of the fragment's activity, brings back the activity's main controls, hides the
 * top and bottom edit bars, and reports the cancel to the fragment's edit presenter.
 */
package app.adjustment;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortenia.removalfree.activities.RemovalActivity;

import app.callbacks.EditCallback;

public final class ActivityBackCallback extends OnBackPressedCallback {
    public final CropRotateFragment fragment;
    public final RemovalActivity activity;

    public ActivityBackCallback(CropRotateFragment fragment, RemovalActivity activity) {
        // Passing true registers the callback already enabled, so it takes the back press as soon
        // as it is added.
        super(true);
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.M();
            }
        }
        RemovalActivity removalActivity = this.activity;
        // The bars are changed on the activity given to the constructor, which stays set even when
        // the fragment's getActivity returns null.
        removalActivity.getMViewBinding().mainControls.setVisibility(View.VISIBLE);
        RemovalActivity removalActivity2 = this.activity;
        removalActivity2.getMViewBinding().editTopBar.setVisibility(View.GONE);
        RemovalActivity removalActivity3 = this.activity;
        removalActivity3.getMViewBinding().editBottomBar.setVisibility(View.GONE);
        CropRotateFragment cropRotateFragment = this.fragment;
        EditCallback editCallback = cropRotateFragment.editPresenter;
        if (editCallback != null) {
            editCallback.didCancelEditing(cropRotateFragment.getActivity());
        }
    }
}
