/*
 * A Runnable that starts an asynchronous in-app SKU details query on the lifecycle's billing
 * client. The lifecycle itself is the listener that receives the result.
 */
package app.billing.callbacks;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.subscriptions.billing.BillingClientLifecycle;

import utils.Intrinsics;

public final class InAppQueryTask implements Runnable {
    public final SkuDetailsParams inAppParams;
    public final BillingClientLifecycle lifecycle;

    public InAppQueryTask(SkuDetailsParams inAppParams, BillingClientLifecycle lifecycle) {
        this.inAppParams = inAppParams;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        SkuDetailsParams inAppParams = this.inAppParams;
        BillingClientLifecycle lifecycle = this.lifecycle;
        Intrinsics.e(inAppParams, "$inAppParams");
        Intrinsics.e(lifecycle, "this$0");
        Log.i("BillingLifecycle", "query INAPP SKU async");
        BillingClient billingClient = lifecycle.billingClient;
        // The client must exist before this task runs. If it is null, Intrinsics.k is called and
        // the throw ends the task without a query.
        if (billingClient != null) {
            billingClient.querySkuDetailsAsync(inAppParams, lifecycle);
            return;
        }
        Intrinsics.k("billingClient");
        throw null;
    }
}
