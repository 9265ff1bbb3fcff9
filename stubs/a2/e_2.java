// Stand-in for anjlab iabv3's BillingProcessor (obfuscated name a2.e_2; the app also calls it
// BillingProcessor with isAvailable, launchPurchase and purchase). It binds to Play's in-app billing
// v3 service when the device has one; this host has none, and the calls name no product, so it
// buys nothing and answers unpaid. The app's licence key is kept out of sight in the real build:
// this stand-in holds no key, only a value that decodes to none (A), so the signature check of a
// purchase result still runs and rejects every purchase.
package a2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

public final class e_2 {
    private static final String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String SERVICE_PACKAGE = "com.android.vending";

    /** The licence key (the app's Play public key): none here. */
    public final String A = "-";
    public final Context x;
    public Object y;
    public final b_2 E = new b_2(this);
    public final a_2 B;
    public final a_2 C;
    public final d_2 D;

    public e_2(Context context, d_2 handler) {
        this.x = context.getApplicationContext();
        this.D = handler;
        this.B = new a_2(this, ".products.cache.v2_6");
        this.C = new a_2(this, ".subscriptions.cache.v2_6");
    }

    /** Whether the device has Play's in-app billing v3 service. */
    public static boolean m(Context context) {
        return !context.getPackageManager().queryIntentServices(serviceIntent(), 0).isEmpty();
    }

    public static boolean isAvailable(Context context) {
        return m(context);
    }

    private static Intent serviceIntent() {
        return new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
    }

    /** Binds to the service, if the device has it. */
    public void j() {
        if (!m(x)) {
            Log.d("iabv3", "In-app billing service not available");
            return;
        }
        x.bindService(serviceIntent(), E, Context.BIND_AUTO_CREATE);
    }

    /** Buys nothing: no product is named. Returns whether a purchase flow started. */
    public boolean launchPurchase(Activity activity) {
        Log.e("iabv3", "No product to purchase");
        return false;
    }

    public boolean purchase(Activity activity) {
        return launchPurchase(activity);
    }

    /** The prefix of this processor's keys in the default preferences. */
    public String e() {
        return x.getPackageName() + "_preferences";
    }

    public void h(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(x).edit().putString(key, value).apply();
    }

    /** Reports a failed purchase. */
    public void o(Throwable error) {
        // Only logs the error, whereas iabv3 passes it on to the handler's onBillingError.
        Log.e("iabv3", "Billing error", error);
    }
}
