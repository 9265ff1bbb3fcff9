/*
 * Handles a back press while the edit fragment is shown. It pops the host activity's back stack if
 * there is one, shows the main tools layout, hides both edit layouts, and then tells the
 * fragment's presenter, if set, that editing was cancelled. The callback is created enabled and
 * does not disable itself after running.
 */
package adjustment;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortenia.removalfree.activities.RemovalActivity;

import callbacks.EditingListener;

public final class EditorBackCallback extends OnBackPressedCallback {

    public final RemovalActivity activity;
    public final EditFragment fragment;

    public EditorBackCallback(EditFragment fragment, RemovalActivity activity) {
        super(true); // Calling the super constructor with boolean true (enabled)
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentActivity fragmentActivity = fragment.getActivity();
        FragmentManager fragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
        
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }

        this.activity.getMViewBinding().mainToolsLayout.setVisibility(View.VISIBLE);
        this.activity.getMViewBinding().editToolsLayout.setVisibility(View.GONE);
        this.activity.getMViewBinding().editActionsLayout.setVisibility(View.GONE);

        // getActivity() is called again here, after the pop, and the result may be null.
        EditingListener editingListener = fragment.presenter;
        if (editingListener != null) {
            editingListener.didCancelEditing(fragment.getActivity());
        }
    }
}
