package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ScrollView;

/**
 * View binding of layout activity_ro_force_subscription: a = root, then b..o = change plan,
 * privacy, restore, subscribe, terms, close, logo, bottom buttons, AI feature, auto-renew,
 * max uses, new feature, smart eraser and trial description.
 */
public final class t20 {
    public final ScrollView a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;

    public t20(ScrollView root, View changePlan, View privacyPolicy, View restorePurchases, View subscribe,
            View termsConditions, View close, View logo, View bottomButtons, View aiFeatureDescription,
            View autoRenewDescription, View maxUses, View newFeature, View smartEraser, View trialDescription, int unused) {
        this.a = root;
        this.b = changePlan;
        this.c = privacyPolicy;
        this.d = restorePurchases;
        this.e = subscribe;
        this.f = termsConditions;
        this.g = close;
        this.h = logo;
        this.i = bottomButtons;
        this.j = aiFeatureDescription;
        this.k = autoRenewDescription;
        this.l = maxUses;
        this.m = newFeature;
        this.n = smartEraser;
        this.o = trialDescription;
    }
}
