/*
 * Cancels filter editing when its view is tapped. It calls M on the fragment manager of the filter
 * fragment's activity, then reports the cancel to the fragment's edit callback if one is set.
 */
package app.adjustment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callbacks.EditCallback;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterFragment filterFragment;

    public FilterClickListener(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onClick(View v) {
        FilterFragment filterFragment = this.filterFragment;
        int i = FilterFragment.NORMAL_TYPE;
        FragmentActivity activity = filterFragment.getActivity();
        // A detached fragment has no activity, so the fragment manager step is skipped, but the
        // callback still runs.
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.M();
            }
        }
        EditCallback editCallback = filterFragment.editCallback;
        if (editCallback != null) {
            editCallback.didCancelEditing(filterFragment.getActivity());
        }
    }
}
