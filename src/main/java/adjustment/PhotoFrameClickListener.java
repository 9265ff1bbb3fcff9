/*
 * Handles the two buttons of the photo-frame screen, chosen by actionType. Both pop the activity's
 * fragment back stack and then report to the fragment's editingListener: applying passes the
 * fragment's fullImage, and cancelling passes no image. Applying can be stopped first: when
 * isSourceReady is set and em.G rejects the fragment's context, SubscriptionActivity opens and
 * nothing else happens. n0_2 reuses this class with action 1, so the system back press closes the
 * screen the same way the cancel button does.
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

/**
 * Click handler for the photo-frame screen. 0 applies; every other value, negatives included,
 * cancels.
 */
public final class PhotoFrameClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and read on every click to pick the branch.
     */
    public final int actionType;
    /**
     * Supplies all the state the click reads (isSourceReady, editingListener, fullImage) and the
     * activity whose back stack is popped.
     */
    public final PhotoFrameFragment fragment;

    public PhotoFrameClickListener(PhotoFrameFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoFrameFragment photoFrameFragment;
        FragmentActivity fragmentActivity;
        EditingListener editingListener;

        switch (this.actionType) {
            case 0: // Action 0 (Apply)
                photoFrameFragment = this.fragment;
                
                // The subscription check runs only while isSourceReady is set. Otherwise applying
                // goes straight through.
                if (photoFrameFragment.isSourceReady) {
                    Context context = photoFrameFragment.requireContext();
                    // Unless em.G allows it, open the subscription screen instead of applying
                    if (!em.G(context)) {
                        Context context2 = photoFrameFragment.requireContext();
                        photoFrameFragment.startActivity(new Intent(context2, SubscriptionActivity.class));
                        // Returning here skips M() and the listener, so nothing is finished and
                        // the click can be repeated.
                        return;
                    }
                }

                // When the fragment is detached, getActivity() returns null. No pop happens then,
                // yet the listener below is still called and receives a null activity.
                fragmentActivity = photoFrameFragment.getActivity();
                FragmentManager fragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }

                // The listener is read after the pop, so a screen with no listener still closes
                // but reports nothing.
                editingListener = photoFrameFragment.editingListener;
                if (editingListener != null) {
                    // The activity is read again right before the call, after popBackStack() has
                    // run.
                    fragmentActivity = photoFrameFragment.getActivity();
                    Bitmap resultBitmap = photoFrameFragment.fullImage;
                    // A null fullImage throws after popBackStack() already ran, so the listener is
                    // never told.
                    if (resultBitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullImage");
                        throw null;
                    }
                    // fullImage is passed as is, with no copy made here, so the listener receives
                    // the fragment's own bitmap.
                    editingListener.didFinishEditingWithImage(fragmentActivity, resultBitmap);
                }
                break;
                
            default: // Action 1 (Cancel)
                photoFrameFragment = this.fragment;

                // Cancel skips the subscription check, so it pops whenever an activity and its
                // fragment manager exist.
                fragmentActivity = photoFrameFragment.getActivity();
                FragmentManager fragmentManagerCancel = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                if (fragmentManagerCancel != null) {
                    fragmentManagerCancel.popBackStack();
                }

                editingListener = photoFrameFragment.editingListener;
                if (editingListener != null) {
                    // Cancel reads no bitmap, so it cannot fail on a missing result.
                    editingListener.didCancelEditing(photoFrameFragment.getActivity());
                }
                break;
        }
    }
}
