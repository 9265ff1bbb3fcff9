/*
 * Handles clicks for three screens, chosen by mode. Mode 0 starts the yearly purchase from a
 * SubscriptionActivity, or shows an error dialog when no yearly product details are loaded. Mode 1
 * switches a CropRotateFragment to edit type 1 and refreshes its views and adapter. Any other mode
 * treats the target as a list row holder and passes the item at the row's adapter position to the
 * SelectionAdapter's listener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.SubscriptionActivity;

import adapters.SelectionAdapter;
import app.adjustment.CropRotateFragment;
import dialogs.DismissClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CompositeClickListener implements View.OnClickListener{
    public final int mode;
    public final Object target;

    public CompositeClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

        @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                SkuDetails yearlySkuDetails = subscriptionActivity.yearlySkuDetails;
                // result stays null only when no yearly details exist, and that null is the one
                // case that opens the error dialog below.
                Unit result;
                if (yearlySkuDetails != null) {
                    subscriptionActivity.launchPurchase(yearlySkuDetails);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }

                if (result == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(subscriptionActivity);
                    builder.setTitle(subscriptionActivity.getString(R.string.ORIAPErrorTitle));
                    builder.setMessage(subscriptionActivity.getString(R.string.ORIAPErrorDetail));
                    builder.setPositiveButton(subscriptionActivity.getString(R.string.OROK), new DismissClickListener());
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                    dialog.show();
                }
                break;
        case 1:
            CropRotateFragment cropRotateFragment = (CropRotateFragment)this.target;
            Intrinsics.checkNotNullParameter(cropRotateFragment, "this$0");
            // The guard skips a redundant refresh, so tapping type 1 while it is already active
            // changes nothing.
            if (cropRotateFragment.currentEditType != 1) {
                cropRotateFragment.currentEditType = 1;
                cropRotateFragment.updateEditTypeViews();
                cropRotateFragment.refreshAdapterData();
            }
            break;
        default:
            SelectionAdapter.SelectionViewHolder viewHolder = (SelectionAdapter.SelectionViewHolder) this.target;
            SelectionAdapter selectionAdapter = viewHolder.selectionAdapter;
            // If no listener is registered, the click is ignored and the position is never
            // computed.
            SelectionAdapter.SelectionListener listener = selectionAdapter.listener;
            if (listener != null) {
                ArrayList items = selectionAdapter.items;
                RecyclerView.Adapter boundAdapter = viewHolder.s_3;
                // Stays -1 unless every check passes: s_3 is set, the holder's RecyclerView has an
                // adapter, the position found is not -1, and that adapter is the same object as
                // s_3.
                int position = -1;
                if (boundAdapter != null) {
                    RecyclerView recyclerView = viewHolder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = viewHolder.r.F(viewHolder);
                            if (adapterPosition != -1 && viewHolder.s_3 == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }

                // The computed position indexes straight into items, and the entry is cast to
                // Integer before it reaches the listener.
                listener.onItemSelected((Integer) items.get(position));
            }
        break;
    }
    }
}
