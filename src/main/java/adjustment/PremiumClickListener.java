/*
 * Dispatches clicks on the filters screen by actionType: 0 finishes editing, 1 cancels, 2 selects
 * filter type 0, and every other value selects filter type 1. Finish and cancel both pop the host
 * back stack first and then notify editingListener when it is set, and finish sends the fragment's
 * resultBitmap. Before finishing, a set showPremium flag can send the user to SubscriptionActivity
 * instead, leaving the back stack and the listener untouched.
 */
package adjustment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.em;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import callbacks.EditingListener;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {

    public final int actionType;
    public final FiltersFragment fragment;

    public PremiumClickListener(FiltersFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FiltersFragment filtersFragment;
        
        // Values below 0 or above 3 also land in default, so they select filter type 1 as well.
        switch (actionType) {
            case 0: // Finish editing
                filtersFragment = fragment;

                // A premium result opens the subscription screen unless em.G allows it
                if (filtersFragment.showPremium) {
                    Context context = filtersFragment.requireContext();
                    if (!em.G(context)) {
                        Context context2 = filtersFragment.requireContext();
                        // Returning here skips the pop and the listener call, so the filters
                        // fragment is not popped and editing stays open.
                        filtersFragment.startActivity(new Intent(context2, SubscriptionActivity.class));
                        return;
                    }
                }

                // When showPremium is false, the check above is skipped entirely and finishing
                // goes ahead.
                FragmentActivity activity = filtersFragment.getActivity();
                FragmentManager fragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }

                EditingListener editingListener = filtersFragment.editingListener;
                if (editingListener != null) {
                    FragmentActivity finishActivity = filtersFragment.getActivity();
                    Bitmap resultBitmap = filtersFragment.resultBitmap;
                    // A null resultBitmap throws after popBackStack() has already run, and the
                    // listener is not told.
                    if (resultBitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
                        throw null;
                    }
                    editingListener.didFinishEditingWithImage(finishActivity, resultBitmap);
                }
                return;
                
            case 1: // Cancel Editing
                filtersFragment = fragment;
                
                // Cancel has no premium check and never reads resultBitmap, so it works even when
                // no result was produced.
                FragmentActivity activity2 = filtersFragment.getActivity();
                FragmentManager fragmentManager2 = activity2 != null ? activity2.getSupportFragmentManager() : null;
                if (fragmentManager2 != null) {
                    fragmentManager2.popBackStack();
                }

                EditingListener editingListener2 = filtersFragment.editingListener;
                if (editingListener2 != null) {
                    editingListener2.didCancelEditing(filtersFragment.getActivity());
                }
                return;
                
            case 2: // Set Filter Type 0
                filtersFragment = fragment;
                
                // The guard makes a repeat click on the current type a no-op. Only a real change
                // refreshes the toolbar and then the list, and the field is written before either
                // update runs.
                if (filtersFragment.currentFilterType != 0) {
                    filtersFragment.currentFilterType = 0;
                    filtersFragment.updateToolbarVisibility();
                    filtersFragment.updateRecyclerView();
                }
                return;
                
            default: // Set Filter Type 1
                filtersFragment = fragment;
                
                if (filtersFragment.currentFilterType != 1) {
                    filtersFragment.currentFilterType = 1;
                    filtersFragment.updateToolbarVisibility();
                    filtersFragment.updateRecyclerView();
                }
        }
    }
}
