/*
 * Handles the two buttons of an adjustment screen: actionType 0 applies the fragment's adjustments
 * to its origin bitmap and reports the result, and any other value cancels. Both paths first pop
 * the host activity's back stack, when there is one, and then notify the fragment's BBListener if
 * it is set. The apply path stores the new bitmap in the fragment's resultBitmap before the
 * listener sees it, so the fragment keeps that result even when no listener is set.
 */
package adjustment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import callbacks.EditingListener;
import processing.AdjustmentHandler;

import kotlin.jvm.internal.Intrinsics;

public final class EditingActionListener implements View.OnClickListener {

    public final int actionType;
    public final AdjustmentFragment fragment;

    public EditingActionListener(AdjustmentFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AdjustmentFragment adjustmentFragment = this.fragment;
        FragmentActivity fragmentActivity;
        EditingListener editingListener;

        switch (this.actionType) {
            case 0: // Apply the adjustments and finish editing
                fragmentActivity = adjustmentFragment.getActivity();
                FragmentManager fragmentManager = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                if (fragmentManager != null) {
                    // popBackStack() runs before the result is computed and before the listener
                    // hears of it. With no activity, and so no fragment manager, the call is
                    // skipped and the branch carries on.
                    fragmentManager.popBackStack();
                }

                AdjustmentHandler adjustmentHandler = adjustmentFragment.handler;
                // A missing handler or origin bitmap ends this path with an exception, before
                // resultBitmap is written.
                if (adjustmentHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustmentHandler");
                    throw null;
                }
                Bitmap originBitmap = adjustmentFragment.originBitmap;
                if (originBitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOriginBitmap");
                    throw null;
                }
                // Unlike the null-tolerant getActivity() step above, requireContext() is not
                // null-checked here, and it runs after the back stack may already have been
                // popped.
                Context context = adjustmentFragment.requireContext();
                // The handler always receives originBitmap, so applying a second time starts from
                // the original image, not from the previous resultBitmap.
                adjustmentFragment.resultBitmap = adjustmentHandler.applyAdjustments(originBitmap, context);

                editingListener = adjustmentFragment.BBListener;
                if (editingListener != null) {
                    // The activity is fetched again after popBackStack(), and it is passed to the
                    // listener as is, even when null.
                    FragmentActivity finishActivity = adjustmentFragment.getActivity();
                    Bitmap resultBitmap = adjustmentFragment.resultBitmap;
                    // This reads back the field just written, so it only fails if applyAdjustments
                    // returned null.
                    if (resultBitmap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
                        throw null;
                    }
                    editingListener.didFinishEditingWithImage(finishActivity, resultBitmap);
                }
                return;

            // Every actionType other than 0 cancels: nothing is computed and resultBitmap is left
            // unchanged.
            default: // Cancel editing
                fragmentActivity = adjustmentFragment.getActivity();
                FragmentManager fragmentManagerCancel = fragmentActivity != null ? fragmentActivity.getSupportFragmentManager() : null;
                if (fragmentManagerCancel != null) {
                    fragmentManagerCancel.popBackStack();
                }

                editingListener = adjustmentFragment.BBListener;
                if (editingListener != null) {
                    editingListener.didCancelEditing(adjustmentFragment.getActivity());
                }
                return;
        }
    }
}
