package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's view binding of the introduction's multi-plan slide: the root (a) and fifteen child
 * views (b to p) in lookup order: close button, auto-renew text, subscribe button, the three radio
 * images, the three row texts, image, plan list, the three rows, title.
 */
public final class w20 {
    public final ConstraintLayout a;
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
    public final View p;

    public w20(ConstraintLayout root, View b, View c, View d, View e, View f, View g, View h, View i, View j,
            View k, View l, View m, View n, View o, View p) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
