/*
 * Holds the forced-subscription screen's root ScrollView and its fourteen child views as plain
 * references. The constructor does no lookup or inflation: whoever builds it must find each view
 * and pass it in the declared order. The arguments are stored unchanged, so a null passed in stays
 * null.
 */
package com.tortenia.removalfree.databinding;

import android.view.View;
import android.widget.ScrollView;

/**
 * View binding of layout activity_ro_force_subscription: the root, then the change plan, privacy,
 * restore, subscribe, terms, close, logo, bottom buttons, AI feature, auto-renew, max uses, new
 * feature, smart eraser and trial description views, each field named after its id.
 */
public final class ActivityRoForceSubscriptionBinding {
    /**
     * Typed as ScrollView, unlike the children, which are plain View, so callers cast them to
     * their widget type before use.
     */
    public final ScrollView root;
    public final View buttonChangePlan;
    public final View buttonPrivacyPolicy;
    public final View buttonRestorePurchases;
    public final View buttonSubscribe;
    public final View buttonTermsConditions;
    public final View imageButtonClose;
    public final View imageViewLogo;
    public final View linearLayoutBottomButtons;
    public final View textViewAiFeatureDescription;
    public final View textViewAutoRenewDescription;
    public final View textViewMaxUses;
    public final View textViewNewFeature;
    public final View textViewSmartEraser;
    public final View textViewTrialDescription;

    /**
     * Parameters are positional and all typed View, so swapping two arguments still compiles and
     * silently binds the wrong view to a field.
     */
    public ActivityRoForceSubscriptionBinding(ScrollView root, View changePlan, View privacyPolicy, View restorePurchases, View subscribe,
            View termsConditions, View close, View logo, View bottomButtons, View aiFeatureDescription,
            View autoRenewDescription, View maxUses, View newFeature, View smartEraser, View trialDescription, int unused) {
        this.root = root;
        this.buttonChangePlan = changePlan;
        this.buttonPrivacyPolicy = privacyPolicy;
        this.buttonRestorePurchases = restorePurchases;
        this.buttonSubscribe = subscribe;
        this.buttonTermsConditions = termsConditions;
        this.imageButtonClose = close;
        this.imageViewLogo = logo;
        this.linearLayoutBottomButtons = bottomButtons;
        this.textViewAiFeatureDescription = aiFeatureDescription;
        this.textViewAutoRenewDescription = autoRenewDescription;
        this.textViewMaxUses = maxUses;
        this.textViewNewFeature = newFeature;
        this.textViewSmartEraser = smartEraser;
        this.textViewTrialDescription = trialDescription;
    }
}
