package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u;
import com.example.subscriptions.billing.BillingClientLifecycle;
import com.google.android.gms.internal.play_billing.d0_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.billing.BillingProductInfo;
import catalog.SkuTypes;
import x1.g_2;

/** The app's premium helper: the premium check, the thank-you dialog, purchase handling and buying. */
public final class em {
    /** Premium granted for this run by the reviewer unlock on the subscription screen. */
    public static boolean R;

    private em() {
    }

    /** Whether the user has premium: a valid purchase on record, or the reviewer unlock. */
    public static boolean G(Context context) {
        // R is checked first, so while it is set the stored value is never read. R is not
        // persisted, so it only lasts as long as the process.
        return R || context.getSharedPreferences("MyPreferences", 0).getBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", false);
    }

    /** Thanks the user for a first purchase. */
    public static void M(Context context) {
        // The OK button gets no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(com.tortenia.removalfree.R.string.ISIAPThanksTitle))
                .setMessage(context.getString(com.tortenia.removalfree.R.string.ISIAPThanksDetail))
                .setPositiveButton(context.getString(com.tortenia.removalfree.R.string.OROK), null)
                .show();
    }

    /**
     * Handles the account's purchases: acknowledges each purchased one not yet acknowledged, and
     * records premium when at least one is purchased (pending ones don't count).
     */
    public static void N(Context context, List purchases, BillingClientLifecycle lifecycle) {
        // valid starts false, so an empty list, or one with only pending or other non-purchased
        // states, stores false and clears any earlier premium.
        boolean valid = false;
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            valid = true;
            // The default of true means a purchase with no acknowledged value is left alone; only
            // one marked false is acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                // The token is read under token, and falls back to purchaseToken when token is
                // absent.
                lifecycle.acknowledgePurchase(purchase.c.optString("token", purchase.c.optString("purchaseToken")));
            }
        }
        // The flag is written once after the loop; it doesn't wait for the acknowledgements sent
        // above.
        context.getSharedPreferences("MyPreferences", 0).edit().putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", valid).apply();
    }

    /** Buys productId: fetches its details from the client, then launches the purchase flow. */
    public static void I(Activity activity, c_2 client, String productId) {
        s_2 product = new s_2(0);
        product.x = productId;
        // Ids listed in SkuTypes.INAPP are bought as the inapp type; every other id is bought as
        // subs.
        product.y = SkuTypes.INAPP.contains(productId) ? "inapp" : "subs";
        g_2 query = new g_2(null);
        query.y = d0_2.p(Collections.singletonList(new t_2(product)));
        client.e(new u(query), (result, details) -> {
            // A failed or empty answer is only logged: no flow starts and the user sees nothing.
            if (result.a != 0 || details.isEmpty()) {
                Log.e("em", "No details for " + productId + ": " + result.a + " " + result.b);
                return;
            }
            p_2 productDetails = (p_2) details.get(0);
            List offers = productDetails.h;
            // Only the first offer's token is used; when the product has no offers, null is
            // passed.
            String offerToken = offers == null || offers.isEmpty() ? null : ((o_2) offers.get(0)).a;
            h_2 params = new BillingProductInfo(productId, product.y, productDetails, null, offerToken, null, null, 0).toBillingFlowParams();
            client.d(activity, params);
        });
    }

    /** Words that mark a prompt as not safe for work. */
    private static final Pattern NSFW_WORDS = Pattern.compile(
            "\\b(nude|nudes|naked|nsfw|porn|porno|sex|sexy|topless|undress|undressed|lingerie|erotic|explicit)\\b");

    /**
     * One client is shared by every call to x, so connections and threads are reused instead of
     * being created for each download.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * An alert with an OK button. mask is the default-arguments mask of the call: bit 8 leaves the
     * button's listener at its default, an OK that only closes the dialog.
     */
    public static AlertDialog L(Context context, String title, String message, DialogInterface.OnClickListener listener, int mask) {
        // Here mask 9 gives 9 & 8 = 8 and drops the listener, so OK only closes the dialog, while
        // mask 0 keeps the listener. When bit 8 is set, a listener that was passed in is ignored.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(com.tortenia.removalfree.R.string.OROK), (mask & 8) != 0 ? null : listener)
                .show();
    }

    /** Downloads the image at url; null when the answer is no image. Blocking: call it off the main thread. */
    public static Bitmap x(String url) throws IOException {
        // try-with-resources closes the response, and its body stream with it, after decoding. A
        // network failure throws IOException to the caller.
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A status outside 200 to 299 returns null instead of throwing.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // decodeStream also returns null for bytes that aren't an image.
            return BitmapFactory.decodeStream(body.byteStream());
        }
    }

    /** Whether a prompt asks for content not safe for work. */
    public static boolean s(String prompt) {
        // Lower-casing with Locale.ROOT keeps the match independent of the device language. The
        // word boundaries mean sex matches in "sex scene" but not inside "sussex", which is why
        // sexy and nudes are listed on their own.
        return NSFW_WORDS.matcher(prompt.toLowerCase(Locale.ROOT)).find();
    }
}
