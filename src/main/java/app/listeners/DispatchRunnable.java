/*
 * Runs one of two deferred UI actions chosen by switchId: id 0 calls RemovalActivity's static
 * balloon method with param, and any other id fades in an IntroductionFragment's
 * subscription-prices root view.
 */
package app.listeners;

import introduction.IntroductionFragment;

import com.tortenia.removalfree.activities.RemovalActivity;

import databinding.SubscriptionPricesBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /* id=0 -> RemovalActivity.showRemoveObjectTipsBalloon, id=1 -> IntroductionFragment animation */
    public final int switchId;
    public final Object param;

    public DispatchRunnable(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }

    @Override public void run() {
        switch (switchId) {
            case 0:
                RemovalActivity.showRemoveObjectTipsBalloon((RemovalActivity) param);
                break;
            default:
                IntroductionFragment f = (IntroductionFragment) param;
                Intrinsics.checkNotNullParameter(f, "this$0");
                SubscriptionPricesBinding binding = f.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
                    throw null;
                }
                // The animator starts on its own and runs from the view's current alpha to fully
                // opaque over 2000 ms; a null binding throws before this point.
                binding.root.animate().alpha(1.0f).setDuration(2000L);
                break;
        }
    }
}
