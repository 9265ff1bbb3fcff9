package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The bottom tools' view binding (fragment_bottom_tools): a is the root, b to n the views in the
 * order BottomToolsFragment passes them.
 */
public final class sv {
    public final View a;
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

    public sv(View root, View adjustment, View aiFill, View filters, View photoEdit, View photoFrame, View removal,
              View removeLineImage, View removeLineText, View removeLineVip, View removeObjectImage,
              View removeObjectText, View removeObjectVip, View tools) {
        this.a = root;
        this.b = adjustment;
        this.c = aiFill;
        this.d = filters;
        this.e = photoEdit;
        this.f = photoFrame;
        this.g = removal;
        this.h = removeLineImage;
        this.i = removeLineText;
        this.j = removeLineVip;
        this.k = removeObjectImage;
        this.l = removeObjectText;
        this.m = removeObjectVip;
        this.n = tools;
    }
}
