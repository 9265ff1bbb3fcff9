/*
 * Dispatches a click by switchId across three owners held in param. Id 0 starts the weekly
 * purchase on a DiscountSubscriptionActivity, or shows the purchase error dialog while
 * weeklySkuDetails is null. Id 1 forwards the view to RemovalActivity's static tutorial handler,
 * and any other id cancels editing in a PhotoFrameFragment. The cancel path matches the save path
 * of SaveImageClickListener, except that it never checks the network and calls didCancelEditing
 * instead of passing a bitmap.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adjustment.PhotoFrameFragment;
import dialogs.DismissClickListener;
import callbacks.EditCallback;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.DiscountSubscriptionActivity;
import com.tortenia.removalfree.activities.RemovalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionClickListener implements View.OnClickListener {
    /* id=0 -> DiscountSubscriptionActivity weekly purchase
       id=1 -> RemovalActivity.onTutorialButtonClick
       id=2 -> PhotoFrameFragment cancel
    */
    public final int switchId;
    public final Object param;

    public SubscriptionClickListener(int id, Object p) {
        this.switchId = id;
        this.param = p;
    }

    @Override public void onClick(View view) {
        switch (switchId) {
            case 0:
                DiscountSubscriptionActivity a = (DiscountSubscriptionActivity) param;
                Intrinsics.checkNotNullParameter(a, "this$0");
                // SkuPriceObserver is one place that sets weeklySkuDetails, from the price map; a
                // null value here sends the click to the dialog below.
                SkuDetails details = a.weeklySkuDetails;
                if (details != null) { a.launchPurchase(details); }
                if (details == null) {
                    AlertDialog.Builder b = new AlertDialog.Builder(a);
                    b.setTitle(a.getString(R.string.ORIAPErrorTitle));
                    b.setMessage(a.getString(R.string.ORIAPErrorDetail));
                    b.setPositiveButton(a.getString(R.string.OROK), new DismissClickListener());
                    Dialog dia = b.create();
                    Intrinsics.checkNotNullExpressionValue(dia, "builder.create()");
                    dia.show();
                }
                break;

            case 1:
                RemovalActivity.onTutorialButtonClick((RemovalActivity) param, view);
                break;

            default:
                PhotoFrameFragment f = (PhotoFrameFragment) param;
                Intrinsics.checkNotNullParameter(f, "this$0");
                FragmentActivity act = f.getActivity();
                if (act != null) {
                    FragmentManager manager = act.getSupportFragmentManager();
                    if (manager != null) {
                        // The pop is only queued, so getActivity below still returns the host
                        // activity for the callback.
                        manager.popBackStack();
                    }
                }
                EditCallback cb = f.editingCallback;
                // With no editingCallback set, the fragment is popped and nothing is reported.
                if (cb != null) {
                    FragmentActivity a1 = f.getActivity();
                    cb.didCancelEditing(a1);
                }
                break;
        }
    }
}
