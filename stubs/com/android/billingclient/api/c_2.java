// Stand-in for Play Billing's BillingClientImpl (obfuscated name c_2). There is no Play Store here:
// the client "connects" at once, serves the products of a small store catalog (CATALOG) for the
// ids it is asked about, keeps this device's purchases in a preferences file, and every purchase
// flow it launches ends with the user cancelling, unpaid. Only a test's own call (addTestPurchase)
// adds a purchase. Listeners are called on the main thread, as the real client does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.play_billing.d5_2;
import com.google.android.gms.internal.play_billing.g5_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    /**
     * The store's products: id, type, formatted price, price in micros, billing period, free
     * trial period ("" = none). A subscription has one base-plan offer, with its trial first.
     */
    static final String[][] CATALOG = {
        {"one_week_sub", "subs", "$1.49", "1490000", "P1W", ""},
        {"one_month_sub", "subs", "$3.99", "3990000", "P1M", ""},
        {"one_year_sub", "subs", "$24.99", "24990000", "P1Y", "P3D"},
        {"lifetime_sub", "inapp", "$59.99", "59990000", "", ""},
        {"plus_one_week_sub", "subs", "$2.49", "2490000", "P1W", ""},
        {"plus_one_month_sub", "subs", "$5.99", "5990000", "P1M", ""},
        {"plus_one_year_sub", "subs", "$34.99", "34990000", "P1Y", "P1W"},
        {"plus_lifetime_sub", "inapp", "$89.99", "89990000", "", ""},
        {"pro_one_week_sub", "subs", "$3.49", "3490000", "P1W", ""},
        {"pro_one_month_sub", "subs", "$8.99", "8990000", "P1M", "P3D"},
        {"pro_one_year_sub", "subs", "$59.99", "59990000", "P1Y", ""},
        {"pro_lifetime_sub", "inapp", "$119.99", "119990000", "", ""},
        {"com.tortenia.removalfree.subscription.weekly2", "subs", "$4.49", "4490000", "P1W", "P3D"},
        {"com.tortenia.removalfree.subscription.monthly", "subs", "$7.99", "7990000", "P1M", "P5D"},
        {"com.tortenia.removalfree.unlimitedaccess", "inapp", "$79.99", "79990000", "", ""},
        {"removalfree.rooffer.weekly", "subs", "$1.79", "1790000", "P1W", "P3D"},
        {"com.tortenia.removalfree.introduction.weekly", "subs", "$2.99", "2990000", "P1W", "P3D"},
        {"com.tortenia.removalfree.introduction.yearly", "subs", "$29.99", "29990000", "P1Y", "P1W"},
        {"removalfree.introduction.monthly", "subs", "$6.99", "6990000", "P1M", ""},
        {"removalfree.introduction.weekly2", "subs", "$3.49", "3490000", "P1W", "P3D"},
    };
    private static final String STORE = "play_billing_stand_in";
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** Whether this client answers product details queries (the newer API). */
    public boolean r = true;
    private final Context context;
    private final r_2 purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * submit runs the task to completion before returning, so the timeout that h posts always
     * finds the future done and never runs onTimeout with this executor. Play Billing's client
     * runs its calls on a background thread pool, where a slow call can time out.
     */
    private final ExecutorService executor = new CallerThreadExecutor();
    private int state = DISCONNECTED;

    /**
     * pendingPurchasesParams is ignored here; Play Billing uses it to decide which pending
     * purchases it reports.
     */
    public c_2(k_2 pendingPurchasesParams, Context context, r_2 purchasesListener) {
        this.context = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
    }

    /** isReady */
    public boolean c() {
        return state == CONNECTED;
    }

    /** startConnection */
    public void g(d_2 listener) {
        // Connects even after b() has closed the client, whereas Play Billing's client, once
        // ended, answers startConnection with an error and must be created anew.
        state = CONNECTED;
        mainHandler.post(() -> listener.c(j0_2.a));
    }

    /** endConnection */
    public void b() {
        state = CLOSED;
    }

    /** launchBillingFlow: the flow opens, and the user leaves it without paying. */
    public j_2 d(Activity activity, h_2 params) {
        if (!c()) {
            return j0_2.m;
        }
        String productId = params.productId();
        if (find(productId) == null) {
            return new j_2(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Unknown product " + productId);
        }
        Log.i("BillingClient", "Purchase flow shown for " + productId);
        mainHandler.post(() -> purchasesListener.a(new j_2(BillingClient.BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null));
        return j0_2.a;
    }

    /** queryProductDetailsAsync: details of the asked-for products that the store sells. */
    public void e(u params, ProductDetailsResponseListener listener) {
        if (!c()) {
            mainHandler.post(() -> listener.onProductDetailsResponse(j0_2.m, new ArrayList()));
            return;
        }
        List details = new ArrayList();
        for (Object item : params.a) {
            t_2 product = (t_2) item;
            String[] row = find(product.a);
            if (row != null && row[1].equals(product.b)) {
                details.add(productDetails(row));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(j0_2.a, details));
    }

    /** querySkuDetailsAsync: the legacy form of the same query. */
    public void f(v_2 params, w_2 listener) {
        if (!c()) {
            mainHandler.post(() -> listener.e(j0_2.m, null));
            return;
        }
        List details = new ArrayList();
        for (Object id : params.b) {
            String[] row = find((String) id);
            if (row != null && row[1].equals(params.a)) {
                try {
                    details.add(new SkuDetails(new JSONObject().put("productId", row[0]).put("type", row[1])
                            .put("price", row[2]).put("price_amount_micros", Long.parseLong(row[3]))
                            .put("subscriptionPeriod", row[4]).put("freeTrialPeriod", row[5]).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        mainHandler.post(() -> listener.e(j0_2.a, details));
    }

    /** acknowledgePurchase: marks the stored purchase with that token acknowledged. */
    public void a(AcknowledgePurchaseResponseListener listener, e4.e_2 params) {
        j_2 result;
        if (!c()) {
            result = j0_2.m;
        } else if (updateStored(params.b)) {
            result = j0_2.a;
        } else {
            result = new j_2(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * Runs task on executor and, if it has not finished within timeoutMillis, cancels it and runs
     * onTimeout on handler. Returns null when the task could not be started.
     */
    public static Future h(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public Handler s() {
        return mainHandler;
    }

    public ExecutorService l() {
        return executor;
    }

    /** The result to report when a call could not be made. */
    public j_2 i() {
        return c() ? new j_2(BillingClient.BillingResponseCode.ERROR, "Internal error.") : j0_2.m;
    }

    /** Logs a failed call: reason code, operation code and its result. */
    public void u(int reason, int operation, j_2 result) {
        Log.w("BillingClient", "operation " + operation + " failed (" + reason + "): " + result.a + " " + result.b);
    }

    /** Logs a successful call of an operation. */
    public void w(int operation) {
        Log.v("BillingClient", "operation " + operation + " succeeded");
    }

    public void m(d5_2 entry) {
        Log.v("BillingClient", String.valueOf(entry));
    }

    public void n(g5_2 entry) {
        Log.v("BillingClient", String.valueOf(entry));
    }

    /** The purchases of one type that this device's account owns (used by x_2). */
    List<Purchase> purchases(String productType) {
        List<Purchase> owned = new ArrayList<>();
        JSONArray stored = stored(context, productType);
        for (int i = 0; i < stored.length(); i++) {
            try {
                owned.add(new Purchase(stored.getJSONObject(i).toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return owned;
    }

    /**
     * For tests only: the device's account buys productId (a product of the catalog), as if a
     * purchase flow had been paid. The purchase is not yet acknowledged.
     */
    public static void addTestPurchase(Context context, String productId) {
        String[] row = find(productId);
        if (row == null) {
            throw new IllegalArgumentException("Not in the store: " + productId);
        }
        long now = System.currentTimeMillis();
        JSONArray stored = stored(context, row[1]);
        try {
            stored.put(new JSONObject().put("orderId", "GPA.STAND-IN-" + now + "-" + stored.length())
                    .put("packageName", context.getPackageName()).put("productId", productId)
                    .put("purchaseTime", now).put("purchaseState", 0)
                    .put("purchaseToken", "token." + productId + "." + now + "." + stored.length())
                    .put("quantity", 1).put("acknowledged", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        store(context).edit().putString(row[1], stored.toString()).apply();
    }

    private boolean updateStored(String purchaseToken) {
        for (String type : new String[] {"subs", "inapp"}) {
            JSONArray stored = stored(context, type);
            for (int i = 0; i < stored.length(); i++) {
                JSONObject purchase = stored.optJSONObject(i);
                if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                    try {
                        purchase.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    store(context).edit().putString(type, stored.toString()).apply();
                    return true;
                }
            }
        }
        return false;
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    private static JSONArray stored(Context context, String productType) {
        try {
            return new JSONArray(store(context).getString(productType, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] find(String productId) {
        for (String[] row : CATALOG) {
            if (row[0].equals(productId)) {
                return row;
            }
        }
        return null;
    }

    private static p_2 productDetails(String[] row) {
        if (row[1].equals("inapp")) {
            return new p_2(row[0], row[1], null, new l_2(row[2], "onetime." + row[0]));
        }
        List<m_2> phases = new ArrayList<>();
        if (!row[5].isEmpty()) {
            phases.add(new m_2("Free", 0L, row[5]));
        }
        phases.add(new m_2(row[2], Long.parseLong(row[3]), row[4]));
        return new p_2(row[0], row[1], Collections.singletonList(new o_2("offer." + row[0], new n_2(phases))), null);
    }

    /** Runs each task at once on the calling thread; results still reach listeners via the main handler. */
    private static final class CallerThreadExecutor extends AbstractExecutorService {
        private boolean shutdown;

        @Override
        public void execute(Runnable command) {
            command.run();
        }

        @Override
        public void shutdown() {
            shutdown = true;
        }

        @Override
        public List<Runnable> shutdownNow() {
            shutdown = true;
            return new ArrayList<>();
        }

        @Override
        public boolean isShutdown() {
            return shutdown;
        }

        @Override
        public boolean isTerminated() {
            return shutdown;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }
}
