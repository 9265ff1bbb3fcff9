/*
 * Serves two slides with one holder class. Which view lands in which field depends only on the
 * order the slide passes them, so the same field holds a different kind of view on each slide.
 */
package androidx.appcompat.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's view binding shared by two introduction slides: the root (y) and six child views
 * (z, A, B, C, D, E) in the order the slide looks them up. Welcome: background, video container,
 * detail text, next button, title, video. Review: panel, picture, apply button, detail text,
 * image, title.
 */
public final class h3_2 {
    public final ConstraintLayout y;
    public final View z;
    public final View A;
    public final View B;
    public final View C;
    public final View D;
    public final View E;

    public h3_2(ConstraintLayout root, View first, View second, View third, View fourth, View fifth, View sixth) {
        this.y = root;
        this.z = first;
        this.A = second;
        this.B = third;
        this.C = fourth;
        this.D = fifth;
        this.E = sixth;
    }
}
