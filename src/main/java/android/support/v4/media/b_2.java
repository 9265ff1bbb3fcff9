/*
 * Holds the slide's root and seven child views in final fields that only the constructor sets, so
 * the slide reaches each view through a field instead of looking it up again.
 */
package android.support.v4.media;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's view binding of the introduction's single-plan slide: the root (a) and seven child
 * views (b to h) in lookup order: close button, auto-renew text, subscribe button, detail text,
 * image, title, view-all-plans button.
 */
public final class b_2 {
    public final ConstraintLayout a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    /**
     * Fields are filled strictly in argument order with no checks, so swapping two View arguments
     * compiles and silently mislabels them.
     */
    public b_2(ConstraintLayout root, View b, View c, View d, View e, View f, View g, View h) {
        this.a = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
