/*
 * Owns the app's single billing client connection and keeps the known products and purchases in
 * observable form. Lifecycle callbacks drive it. create builds the client and starts connecting,
 * with this object as the setup listener. A successful setup in c queries product details and
 * purchases for both subs and inapp, and each disconnection in f schedules one of a bounded number
 * of reconnect jobs. Product results flow into postProductDetails, which merges the two per-type
 * maps; processPurchases merges the two purchase lists only once both fetched flags are set, then
 * persists and publishes them. create must run before any other method, because every use of an
 * unset billingClient throws.
 */
package com.example.subscriptions.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import catalog.SkuTypes;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u;
import com.android.billingclient.api.x_2;
import com.google.android.gms.internal.play_billing.c5_2;
import com.google.android.gms.internal.play_billing.d0_2;
import com.google.android.gms.internal.play_billing.d5_2;
import com.google.android.gms.internal.play_billing.g5_2;
import com.google.android.gms.internal.play_billing.h5_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.j5_2;
import com.google.android.gms.internal.play_billing.o1_2;
import com.google.android.gms.internal.play_billing.t0_2;
import com.google.android.gms.internal.play_billing.x5_2;

import e4.e_2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.io.IOException;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import livedata.LiveEvent;

import org.json.JSONObject;

import singleton.BillingLifecycleCompanion;

import app.billing.BillingProductInfo;
import app.billing.ProductDetailsResponseHandler;
import store.ReconnectJob;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import x1.g_2;

public final class BillingClientLifecycle implements r_2, LifecycleObserver, d_2 {
    /**
     * Volatile, so a thread taking the unlocked fast path in SubApp sees a fully constructed
     * instance.
     */
    public static volatile BillingClientLifecycle instance;
    /**
     * This is the monitor that guards first creation of instance.
     */
    public static final BillingLifecycleCompanion instanceLock = new BillingLifecycleCompanion();
    public final Application application;
    public c_2 billingClient;
    /**
     * Counts disconnections; it is reset to 0 only by a successful setup in c and is compared with
     * maxReconnectAttempts in f.
     */
    public int reconnectAttempts;
    public final int maxReconnectAttempts = 5;
    /**
     * Both flags gate processPurchases. The purchase queries clear them first, so a merge waits
     * for fresh results of both types.
     */
    public boolean subsFetched;
    public boolean inappFetched;
    /**
     * Purchases are published twice, as an event and as a LiveData holding the latest list;
     * processPurchases updates both in the same call.
     */
    public final LiveEvent<List<Purchase>> purchasesFlow;
    public final MutableLiveData purchasesLiveData;
    public final LiveEvent<Map<String, BillingProductInfo>> productDetailsFlow;
    public final MutableLiveData productDetailsLiveData;
    /**
     * These per-type maps go from product id to details. postProductDetails replaces them whole
     * and never mutates them, which lets the constructor share one immutable empty map between
     * both.
     */
    public Map subsDetailsById;
    public Map inappDetailsById;
    /**
     * Per-type purchase lists read by processPurchases, which puts inapp before subs.
     */
    public List subsPurchases;
    public List inappPurchases;

    public BillingClientLifecycle(Application application) {
        this.application = application;
        this.purchasesFlow = new LiveEvent();
        // Observers see empty collections, not null, before the first query completes.
        List purchasesList = Collections.emptyList();
        this.purchasesLiveData = new MutableLiveData(purchasesList);
        this.productDetailsFlow = new LiveEvent();
        Map productDetailsMap = Collections.emptyMap();
        this.productDetailsLiveData = new MutableLiveData(productDetailsMap);
        Map detailsMap = Collections.emptyMap();
        this.subsDetailsById = detailsMap;
        this.inappDetailsById = detailsMap;
        this.subsPurchases = purchasesList;
        this.inappPurchases = purchasesList;
    }

    /**
     * Called with the result of a purchase flow. Codes 0 and 7 both clear the fetched flags and
     * re-query both purchase types, so processPurchases later publishes the refreshed merged list.
     * Codes 1, 5 and 6 are only logged, and any other code is ignored. The purchases argument is
     * never read; the lists come from the fresh queries.
     */
    @Override
    public final void a(j_2 billingResult, List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
        StringBuilder sb = new StringBuilder("onPurchasesUpdated: ");
        sb.append(responseCode);
        sb.append(" ");
        sb.append(debugMessage);
        int debugLog = Log.d("BillingLifecycle", sb.toString());
        switch (responseCode) {
            case 0:
            case 7:
                subsFetched = false;
                inappFetched = false;
                queryPurchasesByType("subs");
                queryPurchasesByType("inapp");
                break;
            case 1:
                int infoLog = Log.i("BillingLifecycle", "onPurchasesUpdated: User canceled the purchase");
                break;
            case 5:
                int errorLog = Log.e("BillingLifecycle", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration.");
                break;
            case 6:
                int errorLog2 = Log.e("BillingLifecycle", "onPurchasesUpdated: " + responseCode + " " + debugMessage);
                break;
            default:
                break;
        }
    }

    /**
     * Setup-finished callback; a non-zero code does nothing here. On code 0 the reconnect counter
     * resets and a feature-support result is chosen and logged through the client. That result's
     * code then picks the product query style, and purchases of both types are refetched.
     */
    @Override
    public final void c(j_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
        StringBuilder sb = new StringBuilder("onBillingSetupFinished: ");
        sb.append(responseCode);
        sb.append(" ");
        sb.append(debugMessage);
        int debugLog = Log.d("BillingLifecycle", sb.toString());
        if (responseCode == 0) {
            reconnectAttempts = 0;
            c_2 client = billingClient;
            d5_2 clientLogPayload = null;
            g5_2 logPayload = null;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // When the client is not connected the support result stays j0_2.m. When connected it
            // is j0_2.l or j0_2.r, depending on client.r.
            boolean connected = client.c();
            j_2 inAppExtResult = j0_2.m;
            if (!connected) {
                if (inAppExtResult.a != 0) {
                    client.u(2, 5, inAppExtResult);
                } else {
                    client.w(5);
                }
            } else {
                j_2 result = j0_2.a;
                if (client.r) {
                    inAppExtResult = j0_2.l;
                } else {
                    inAppExtResult = j0_2.r;
                }
                if (inAppExtResult.a != 0) {
                    int eventCode = h0_2.a;
                    // A failure while building the log payload is caught and logged, leaving
                    // clientLogPayload null; the client call below still runs with that null.
                    try {
                        c5_2 payloadBuilder = d5_2.u();
                        h5_2 resultBuilder = j5_2.u();
                        resultBuilder.e(inAppExtResult.a);
                        String debugMessage2 = inAppExtResult.b;
                        resultBuilder.d();
                        j5_2.r((j5_2) resultBuilder.y, debugMessage2);
                        resultBuilder.f(20);
                        payloadBuilder.e(resultBuilder);
                        payloadBuilder.f(5);
                        i3_2 detailsBuilder = x5_2.r();
                        detailsBuilder.d();
                        x5_2.q((x5_2) detailsBuilder.y, 10);
                        x5_2 details = (x5_2) detailsBuilder.b();
                        payloadBuilder.d();
                        d5_2.s((d5_2) payloadBuilder.y, details);
                        clientLogPayload = (d5_2) payloadBuilder.b();
                    } catch (Exception e) {
                        o1_2.g("BillingLogger", "Unable to create logging payload", e);
                    }
                    client.m(clientLogPayload);
                } else {
                    int eventCode2 = h0_2.a;
                    try {
                        i3_2 payloadBuilder2 = g5_2.t();
                        payloadBuilder2.d();
                        g5_2.s((g5_2) payloadBuilder2.y, 5);
                        i3_2 detailsBuilder2 = x5_2.r();
                        detailsBuilder2.d();
                        x5_2.q((x5_2) detailsBuilder2.y, 10);
                        x5_2 details2 = (x5_2) detailsBuilder2.b();
                        payloadBuilder2.d();
                        g5_2.q((g5_2) payloadBuilder2.y, details2);
                        logPayload = (g5_2) payloadBuilder2.b();
                    } catch (Exception e2) {
                        o1_2.g("BillingLogger", "Unable to create logging payload", e2);
                    }
                    client.n(logPayload);
                }
            }
            // Only a result code of 0 uses queryProductDetailsByType; any other code routes both
            // types through queryLegacySkuDetails.
            boolean supported = inAppExtResult.a == 0;
            if (supported) {
                queryProductDetailsByType(SkuTypes.SUBS, "subs");
                queryProductDetailsByType(SkuTypes.INAPP, "inapp");
            } else {
                int warnLog = Log.w("BillingLifecycle", "ProductDetails not supported, falling back to legacy SkuDetails");
                queryLegacySkuDetails(SkuTypes.SUBS, "subs");
                queryLegacySkuDetails(SkuTypes.INAPP, "inapp");
            }
            // The flags are cleared before querying, so processPurchases cannot merge lists left
            // over from an earlier fetch.
            subsFetched = false;
            inappFetched = false;
            queryPurchasesByType("subs");
            queryPurchasesByType("inapp");
        }
    }

    /**
     * Builds the client and starts connecting. The parameter object is built with its first flag
     * true, so the pending-purchases check passes; a null application context still throws.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
    public final void create() {
        int dlog = Log.d("BillingLifecycle", "ON_CREATE");
        Context appContext = application.getApplicationContext();
        boolean enableOverride = false;
        k_2 billingParams = new k_2(true, false);
        if (appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (!billingParams.a) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        try {
            // 128 is PackageManager.GET_META_DATA. If the app has no metadata bundle, getBoolean
            // throws and the catch logs it. enableOverride then stays false, so the plain c_2
            // client is used.
            android.content.pm.ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 128);
            enableOverride = appInfo.metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (Exception e) {
            o1_2.g("BillingClient", "Unable to retrieve metadata value for enableBillingOverridesTesting.", e);
        }
        c_2 newClient;
        if (enableOverride) {
            newClient = new e0_2(billingParams, appContext, this);
        } else {
            newClient = new c_2(billingParams, appContext, this);
        }
        billingClient = newClient;
        // A connection is started only when the new client is not already ready; this object
        // receives the setup and disconnection callbacks.
        if (!newClient.c()) {
            int dlog2 = Log.d("BillingLifecycle", "BillingClient: Start connection...");
            c_2 localRef = billingClient;
            if (localRef != null) {
                localRef.g(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    /**
     * Closes the connection only when the client reports ready, and throws if create never ran. A
     * later ON_CREATE builds and connects a fresh client.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        int dlog = Log.d("BillingLifecycle", "ON_DESTROY");
        c_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (client.c()) {
            int dlogClose = Log.d("BillingLifecycle", "BillingClient can only be used once -- closing connection");
            c_2 localRef = billingClient;
            if (localRef != null) {
                localRef.b();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    /**
     * The acknowledgement result is only logged; this method neither retries a failure nor reports
     * it to callers.
     */
    public final void acknowledgePurchase(String purchaseToken) {
        int dlog = Log.d("BillingLifecycle", "acknowledgePurchase");
        e_2 params = new e_2(1);
        params.b = purchaseToken;
        c_2 localRef = billingClient;
        if (localRef != null) {
            localRef.a(result -> Log.d("BillingLifecycle", "acknowledgePurchase: " + result.a + " " + result.b), params);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Each disconnection increments the counter and, while it stays below 5, launches a
     * ReconnectJob on the main dispatcher. Example: disconnections 1 to 4 each launch a job, while
     * the fifth reaches 5 and launches none. Later disconnections stay silent until c resets the
     * counter after a successful setup.
     */
    @Override
    public final void f() {
        int dlog = Log.d("BillingLifecycle", "onBillingServiceDisconnected");
        reconnectAttempts++;
        if (reconnectAttempts < maxReconnectAttempts) {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReconnectJob(this, null));
        }
    }

    /**
     * A not-ready client is only logged; the flow is still attempted. Its logged result is
     * returned unchanged for the caller to inspect.
     */
    public final j_2 launchBillingFlow(Activity activity, h_2 billingFlowParams) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        c_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (!client.c()) {
            int elog = Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
        }
        c_2 localRef = billingClient;
        if (localRef != null) {
            j_2 billingResult = localRef.d(activity, billingFlowParams);
            Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
            int responseCode = billingResult.a;
            String debugMessage = billingResult.b;
            Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
            StringBuilder sb = new StringBuilder("launchBillingFlow: BillingResponse ");
            sb.append(responseCode);
            sb.append(" ");
            sb.append(debugMessage);
            int dlogFlow = Log.d("BillingLifecycle", sb.toString());
            return billingResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
    }

    /**
     * Does nothing unless both purchase types have been fetched since the last reset of the flags.
     */
    public final void processPurchases() {
        if (subsFetched && inappFetched) {
            // Inapp purchases come before subs, so when a token appears in both lists the inapp
            // entry is kept. Example: inapp [A:tokenX] and subs [B:tokenX, C:tokenY] give [A, C].
            List mergedPurchases = CollectionsKt.plus((Iterable) inappPurchases, (Iterable) subsPurchases);
            Set seen = new HashSet();
            ArrayList uniquePurchases = new ArrayList();
            Iterator it = mergedPurchases.iterator();
            while (it.hasNext()) {
                Object purchase = it.next();
                JSONObject json = ((Purchase) purchase).c;
                // The token key is read first, with purchaseToken as the fallback. HashSet.add
                // returns false for a repeat, so only the first purchase per token survives.
                String firstToken = json.optString("token", json.optString("purchaseToken"));
                if (seen.add(firstToken)) {
                    uniquePurchases.add(purchase);
                }
            }
            StringBuilder sb = new StringBuilder("processPurchases: ");
            sb.append(uniquePurchases.size());
            sb.append(" purchase(s)");
            int dlog = Log.d("BillingLifecycle", sb.toString());
            // The list is serialized with Gson's own HTML-safe setting, strict mode and nulls
            // omitted. An IOException from the writer is rethrown unchecked as JsonIOException.
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Class type = uniquePurchases.getClass();
            StringWriter writer = new StringWriter();
            try {
                // Lets the compiler accept the IOException handler below
                if (false) {
                    throw (IOException) null;
                }
                com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(writer);
                jsonWriter.setHtmlSafe(gson.htmlSafe());
                jsonWriter.setLenient(false);
                jsonWriter.setSerializeNulls(false);
                gson.toJson(uniquePurchases, type, jsonWriter);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            String serialized = writer.toString();
            int dlogJson = Log.d("BillingLifecycle", "processPurchases: serialized " + serialized.length() + " chars");
            // Mode 0 is MODE_PRIVATE. apply commits to disk asynchronously, while the stored value
            // is visible in memory at once.
            SharedPreferences prefs = application.getApplicationContext().getSharedPreferences("MyPreferences", 0);
            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PREFERENCE_PURCHASES_LIST", serialized).apply();
            // LiveData.setValue must run on the main thread, so processPurchases must be called
            // there too.
            purchasesFlow.setValue(uniquePurchases);
            purchasesLiveData.setValue(uniquePurchases);
            if (!uniquePurchases.isEmpty()) {
                Iterator it2 = uniquePurchases.iterator();
                int acknowledged = 0;
                int pending = 0;
                while (it2.hasNext()) {
                    Purchase purchase2 = (Purchase) it2.next();
                    // A purchase without the acknowledged key counts as acknowledged, because the
                    // default is true; these counts are only logged.
                    if (purchase2.c.optBoolean("acknowledged", true)) {
                        acknowledged++;
                    } else {
                        pending++;
                    }
                }
                int dlogAck = Log.d("BillingLifecycle", "logAcknowledgementStatus: acknowledged=" + acknowledged + " unacknowledged=" + pending);
            }
        }
    }

    /**
     * Older query path for product details, with results sent to a ProductDetailsResponseHandler
     * for the type. A not-ready client returns without posting, which keeps the previous map for
     * that type. An empty id list posts an empty result, which clears that map. Any type other
     * than subs is sent as inapp.
     */
    public final void queryLegacySkuDetails(List inAppSkuList, String productType) {
        c_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (!client.c()) {
            int elog = Log.e("BillingLifecycle", "queryLegacySkuDetailsByType: BillingClient is not ready");
            return;
        }
        if (inAppSkuList.isEmpty()) {
            postProductDetails(Collections.emptyList(), productType);
            return;
        }
        String skuType = Intrinsics.areEqual(productType, "subs") ? "subs" : "inapp";
        com.android.billingclient.api.v_2 builder = new com.android.billingclient.api.v_2(1);
        builder.a = skuType;
        // The ids are copied, so later changes to the caller's list do not alter the request.
        builder.b = new ArrayList(inAppSkuList);
        c_2 localRef = billingClient;
        if (localRef != null) {
            localRef.f(builder, new ProductDetailsResponseHandler(this, productType));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Builds one product entry per id, all with the given type, and sends one details request. Its
     * results go to a ProductDetailsResponseHandler for that type. Not-ready and empty-list cases
     * behave as in queryLegacySkuDetails.
     */
    public final void queryProductDetailsByType(List inAppProductList, String productType) {
        c_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (!client.c()) {
            int elog = Log.e("BillingLifecycle", "queryProductDetailsByType: BillingClient is not ready");
            return;
        }
        if (inAppProductList.isEmpty()) {
            postProductDetails(Collections.emptyList(), productType);
            return;
        }
        Iterable productIds = inAppProductList;
        ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(productIds, 10));
        for (String productId : (Iterable<String>) productIds) {
            s_2 productBuilder = new s_2(0);
            productBuilder.x = productId;
            productBuilder.y = productType;
            // Any validation failure throws out of the whole call before a request is sent; a
            // first_party type fails on the first id.
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.x == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productBuilder.y == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            products.add(new t_2(productBuilder));
        }
        g_2 queryBuilder = new g_2(null);
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Types other than play_pass_subs are collected. Every product here got the same
        // productType, so the set holds at most one entry.
        Set productTypeSet = new HashSet();
        Iterator productIterator = products.iterator();
        while (productIterator.hasNext()) {
            t_2 product = (t_2) productIterator.next();
            if (!"play_pass_subs".equals(product.b)) {
                productTypeSet.add(product.b);
            }
        }
        if (productTypeSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        queryBuilder.y = d0_2.p(products);
        if (queryBuilder.y == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        u productDetailsParams = new u(queryBuilder);
        c_2 localRef = billingClient;
        if (localRef != null) {
            localRef.e(productDetailsParams, new ProductDetailsResponseHandler(this, productType));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Queries owned purchases of one type, with results going to a ProductDetailsResponseHandler.
     * The first readiness check returns without notifying any handler. Once the handler exists,
     * each failure path below passes a result to it.
     */
    public final void queryPurchasesByType(final String purchasesType) {
        c_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (!client.c()) {
            int elog = Log.e("BillingLifecycle", "queryPurchasesByType: BillingClient is not ready");
            return;
        }
        c_2 localRef = billingClient;
        if (localRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        final ProductDetailsResponseHandler handler = new ProductDetailsResponseHandler(this, purchasesType);
        j_2 failure;
        int reason;
        if (!localRef.c()) {
            failure = j0_2.m;
            reason = 2;
        } else if (TextUtils.isEmpty(purchasesType)) {
            // An empty or null type is reported with failure j0_2.h and reason 50 instead of being
            // queried.
            o1_2.f("BillingClient", "Please provide a valid product type.");
            failure = j0_2.h;
            reason = 50;
        } else {
            // A non-null result means the query was scheduled and the handler will be called later
            if (c_2.h(new x_2(localRef, purchasesType, handler, 1), 30000L, new androidx.appcompat.widget.j_2(localRef, handler, 12), localRef.s(), localRef.l())
                    != null) {
                return;
            }
            // Scheduling uses a 30000 ms timeout. When it returns null, the client's own result
            // from i() is reported with reason 25.
            failure = localRef.i();
            reason = 25;
        }
        // Each failure is logged through the client with its reason code, then handed to the
        // handler so its callback still runs.
        localRef.u(reason, 9, failure);
        com.google.android.gms.internal.play_billing.a0_2 emptyPurchases = d0_2.y;
        handler.d(failure, t0_2.B);
    }

    /**
     * Rebuilds the map for one type from the result list and republishes the merged view of both
     * types. Ids keep list order; a repeated id keeps its first position but the later details. A
     * type other than subs or inapp updates neither map, yet the merged map is still republished.
     */
    public final void postProductDetails(List inAppProductDetailsList, String productType) {
        Iterable details = inAppProductDetailsList;
        // Capacity follows Kotlin's mapCapacity sizing with a floor of 16, so a 3-item list still
        // gets 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(details, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map detailsById = new LinkedHashMap(capacity);
        Iterator it = details.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            detailsById.put(((BillingProductInfo) element).productId, element);
        }
        if (Intrinsics.areEqual(productType, "subs")) {
            subsDetailsById = detailsById;
        } else if (Intrinsics.areEqual(productType, "inapp")) {
            inappDetailsById = detailsById;
        }
        // Subs are added first and inapp second, so an id present in both ends up with the inapp
        // details. Both observables receive the same new map, built fresh on each call.
        AbstractMap allById = new LinkedHashMap();
        allById.putAll(subsDetailsById);
        allById.putAll(inappDetailsById);
        productDetailsLiveData.setValue(allById);
        productDetailsFlow.setValue(allById);
    }
}
