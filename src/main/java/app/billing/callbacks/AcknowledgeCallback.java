/*
 * Logs the result of a purchase acknowledgement under the BillingLifecycle tag, and also acts as a
 * mapper whose apply returns -1 for any observable.
 */
package app.billing.callbacks;

import android.util.Log;

import async.Mapper;
import async.Observable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import core.Defaults;

import utils.Intrinsics;

public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener, Mapper {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Intrinsics.e(billingResult, "billingResult");
        // The result is only logged. Neither a success code nor a failure code changes any state
        // here.
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Intrinsics.d(debugMessage, "billingResult.debugMessage");
        Log.d("BillingLifecycle", "acknowledgePurchase: " + responseCode + " " + debugMessage);
    }

    @Override
    public final Object apply(Observable observable) {
        Object instance = Defaults.INSTANCE;
        return -1;
    }
}
