/*
 * Runs an AppIntro slide sequence and handles the in-app purchase result delivered back to it.
 * onCreate asks the Play review service for review info, creates a single bp object, gives that
 * same object to both subscription slides, and then adds five slides with the skip and navigation
 * buttons turned off. onActivityResult takes results for one fixed request code, runs the purchase
 * data through bp's checks and caches, and on success acknowledges the purchase through the
 * multi-subscription slide and records a subscription flag. Skip or done first tries the in-app
 * review flow and then finishes, and onDestroy unbinds the service connection held by bp.
 */
package com.tortenia.removalfree.introduction;

import a2.a_2;
import a2.b_2;
import a2.d_2;
import a2.e_2;
import a2.f_2;
import a2.h_2;

import a6.q0_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.subscriptions.billing.BillingClientLifecycle;
import com.github.appintro.AppIntro;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import java.util.HashMap;

import app.introduction.IntroductionFilterFragment;
import app.introduction.MultiSubscriptionFragment;
import app.introduction.IntroductionReviewFragment;
import app.introduction.IntroductionSubscriptionFragment;
import app.introduction.IntroductionWelcomeFragment;
import app.introduction.ReviewRequestListener;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class IntroducitionWelcomeActivity extends AppIntro implements d_2 {
    public static final int defaultValue;
    public e_2 bp;
    public IntroductionFilterFragment filterFragment;
    public IntroductionReviewFragment reviewFragment;
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    public IntroductionSubscriptionFragment subscriptionSingleFragment;
    public MultiSubscriptionFragment subscriptionMultiFragment;
    public IntroductionWelcomeFragment welcomeFragment;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    /**
     * Public entry point for slides to move the sequence forward, since onCreate turns off the
     * built-in navigation buttons.
     */
    public final void advanceSlide() {
        super.goToNextSlide(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled;
        // bp is read before the request code is compared, so any result that arrives before
        // onCreate has set bp throws instead of reaching super.
        e_2 billingProcessor = this.bp;
        if (billingProcessor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bp");
            throw null;
        }
        // Result of the in-app purchase flow
        if (requestCode == 32459) {
            // A matching request with null data is logged and then passed to super as unhandled.
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!");
                handled = false;
            } else {
                // An absent RESPONSE_CODE extra defaults to 0 and so passes the check below like
                // an explicit 0; resultCode -1 is Activity.RESULT_OK.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
                if (resultCode == -1 && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    try {
                        // Malformed purchaseData or a missing productId makes org.json throw,
                        // which the outer catch logs and hands to o.
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        String licenseKey = billingProcessor.A;
                        // The check runs only when licenseKey is non-empty, and then q0_2.z's
                        // result decides. An exception from it counts as invalid rather than
                        // escaping.
                        boolean isValid = true;
                        try {
                            if (!TextUtils.isEmpty(licenseKey)) {
                                isValid = q0_2.z(productId, licenseKey, purchaseData, dataSignature);
                            }
                        } catch (Exception unused) {
                            isValid = false;
                        }
                        if (isValid) {
                            String cacheKey = billingProcessor.e() + ".purchase.last.v2_6";
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) billingProcessor.x);
                            String cachedProductId = preferences != null ? preferences.getString(cacheKey, null) : null;
                            // The type is subs when the product id cached under cacheKey starts
                            // with subs, or when the purchase JSON has autoRenewing; otherwise it
                            // is inapp. The type then picks C for subs and B for inapp. For
                            // example, JSON with autoRenewing and no cached id gives subs and
                            // selects C.
                            String type = (!TextUtils.isEmpty(cachedProductId) && cachedProductId.startsWith("subs") || purchase.has("autoRenewing")) ? "subs" : "inapp";
                            a_2 purchaseCache = type.equals("subs") ? billingProcessor.C : billingProcessor.B;
                            purchaseCache.n();
                            HashMap cachedInventory = purchaseCache.y;
                            // An entry is added, and j called, only for a productId not yet in y,
                            // so a repeated result for the same id keeps the first entry.
                            if (!cachedInventory.containsKey(productId)) {
                                cachedInventory.put(productId, new h_2(purchaseData, dataSignature));
                                purchaseCache.j();
                            }
                            d_2 billingHandler = billingProcessor.D;
                            if (billingHandler != null) {
                                f_2 purchaseInfo = new h_2(purchaseData, dataSignature).z;
                                String orderIdentifier = purchaseInfo.z;
                                // D is cast to this activity type. Any other handler type throws
                                // ClassCastException, which the outer catch logs and passes to o
                                // like other failures.
                                IntroducitionWelcomeActivity introducitionWelcomeActivity = (IntroducitionWelcomeActivity) billingHandler;
                                Intrinsics.checkNotNullParameter(productId, "productId");
                                Log.d("IntroducitionWelcomeActivity", "anjlab onProductPurchased");
                                String purchaseToken = purchaseInfo.D;
                                MultiSubscriptionFragment multiSubscriptionFragment = introducitionWelcomeActivity.subscriptionMultiFragment;
                                // A null purchase token or an unset subscriptionMultiFragment
                                // throws here, and both land in the outer catch. The subscription
                                // flag is therefore written only after acknowledgePurchase has
                                // been called without throwing.
                                if (multiSubscriptionFragment != null) {
                                    BillingClientLifecycle billingClientLifecycle = multiSubscriptionFragment.getMBillingClientLifecycle();
                                    Intrinsics.checkNotNull(purchaseToken);
                                    billingClientLifecycle.acknowledgePurchase(purchaseToken);
                                    // The flag goes to the MyPreferences file in private mode,
                                    // which is a different store from the default preferences read
                                    // above; apply writes it asynchronously.
                                    SharedPreferences sharedPreferences = introducitionWelcomeActivity.getSharedPreferences("MyPreferences", 0);
                                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("PREFERENCE_HAS_VALID_SUBSCRIPTION", true);
                                    editor.apply();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("subscriptionMultiFragment");
                                    throw null;
                                }
                            }
                        } else {
                            Log.e("iabv3", "Public key signature doesn't match!");
                            // A rejected purchase reaches o with no exception, the same way as the
                            // failed or cancelled result below.
                            billingProcessor.o(null);
                        }
                    } catch (Exception e2) {
                        Log.e("iabv3", "Error in handleActivityResult", e2);
                        billingProcessor.o(e2);
                    }
                    // Runs after the inner block in all three outcomes (accepted, rejected or
                    // thrown), passing null with the same key used earlier for the cached
                    // product-id lookup.
                    billingProcessor.h(billingProcessor.e() + ".purchase.last.v2_6", null);
                } else {
                    billingProcessor.o(null);
                }
                // Every matching request that carries data counts as handled, even a failed one,
                // so super never sees it.
                handled = true;
            }
        } else {
            handled = false;
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        this.reviewManager = ReviewManagerFactory.create(applicationContext);
        // rateUsWithinApp needs reviewInfo, so the request is started here. If reviewInfo is still
        // null when the slides end, no review is shown.
        Task taskRequestInfo = this.reviewManager.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(taskRequestInfo, "requestReviewFlow(...)");
        taskRequestInfo.addOnCompleteListener(new ReviewRequestListener(this, 2));
        // An unavailable service is only logged; bp is still created and all slides are still
        // added.
        if (!e_2.m(this)) {
            Log.d("IntroducitionWelcomeActivity", "Iab service is not available");
        }
        // The activity is passed for both arguments. This one instance is then shared by both
        // subscription slides and onActivityResult, and it is released in onDestroy.
        this.bp = new e_2(this, this);
        this.bp.j();
        this.welcomeFragment = new IntroductionWelcomeFragment();
        this.filterFragment = new IntroductionFilterFragment();
        this.reviewFragment = new IntroductionReviewFragment();
        IntroductionSubscriptionFragment subscriptionSingleFragment = new IntroductionSubscriptionFragment();
        this.subscriptionSingleFragment = subscriptionSingleFragment;
        e_2 billingProcessor = this.bp;
        if (billingProcessor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bp");
            throw null;
        }
        subscriptionSingleFragment.billingProcessor = billingProcessor;
        MultiSubscriptionFragment multiSubscriptionFragment = new MultiSubscriptionFragment();
        this.subscriptionMultiFragment = multiSubscriptionFragment;
        e_2 billingProcessor2 = this.bp;
        if (billingProcessor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bp");
            throw null;
        }
        multiSubscriptionFragment.billingProcessor = billingProcessor2;
        IntroductionWelcomeFragment fragment = this.welcomeFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("welcomeFragment");
            throw null;
        }
        // AppIntro shows slides in the order added: welcome, filter, review, single subscription,
        // then multi subscription.
        addSlide(fragment);
        IntroductionFilterFragment filterFragment = this.filterFragment;
        if (filterFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterFragment");
            throw null;
        }
        addSlide(filterFragment);
        IntroductionReviewFragment reviewFragment = this.reviewFragment;
        if (reviewFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reviewFragment");
            throw null;
        }
        addSlide(reviewFragment);
        IntroductionSubscriptionFragment singleFragment = this.subscriptionSingleFragment;
        if (singleFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionSingleFragment");
            throw null;
        }
        addSlide(singleFragment);
        MultiSubscriptionFragment multiFragment = this.subscriptionMultiFragment;
        if (multiFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionMultiFragment");
            throw null;
        }
        addSlide(multiFragment);
        showStatusBar(false);
        setImmersiveMode();
        // With the built-in skip and navigation controls off, the slides move on through
        // advanceSlide.
        setSkipButtonEnabled(false);
        setButtonsEnabled(false);
    }

    @Override
    public final void onDestroy() {
        e_2 billingProcessor = this.bp;
        if (billingProcessor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bp");
            throw null;
        }
        // The unbind is attempted only when both y and E are set, and y is cleared afterwards. An
        // unbind error is only logged, so super.onDestroy still runs.
        if (billingProcessor.y != null) {
            b_2 billingServiceConnection = billingProcessor.E;
            if (billingServiceConnection != null) {
                try {
                    ((Context) billingProcessor.x).unbindService(billingServiceConnection);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                billingProcessor.y = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Done and skip behave the same: the review flow is launched, if reviewInfo exists, before
        // the activity finishes.
        rateUsWithinApp();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Immersive mode is set again on every resume because onCreate runs only once per
        // instance, while the activity can be resumed many times.
        setImmersiveMode();
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        rateUsWithinApp();
        finish();
    }

    public final void rateUsWithinApp() {
        ReviewInfo reviewInfo = this.reviewInfo;
        // Does nothing while reviewInfo is null; otherwise it launches the flow with failure and
        // completion listeners built with indices 0 and 1, while onCreate uses index 2 for the
        // initial request.
        if (reviewInfo != null) {
            ReviewManager reviewManager = this.reviewManager;
            if (reviewManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reviewManager");
                throw null;
            }
            Task flow = reviewManager.launchReviewFlow(this, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flow, "launchReviewFlow(...)");
            flow.addOnFailureListener(new ReviewRequestListener(this, 0));
            flow.addOnCompleteListener(new ReviewRequestListener(this, 1));
        }
    }
}
