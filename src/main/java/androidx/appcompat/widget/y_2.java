/*
 * Holds a root and five child views for more than one layout, with kind recording which layout
 * they came from.
 */
package androidx.appcompat.widget;

import android.view.View;

/**
 * The app's view binding of a root (y) and five child views (z, A, B, C, D) in the order they are
 * looked up; kind names the layout: 6 the introduction's filter slide, 7 an AI fill result item.
 */
public final class y_2 {
    /**
     * Stored as Object, so every reader casts back to the view class it expects for that kind.
     */
    public final Object y;
    public final Object z;
    public final Object A;
    public final Object B;
    public final Object C;
    public final Object D;
    public final int kind;

    public y_2(View root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.y = root;
        this.z = first;
        this.A = second;
        this.B = third;
        this.C = fourth;
        this.D = fifth;
        this.kind = kind;
    }
}
