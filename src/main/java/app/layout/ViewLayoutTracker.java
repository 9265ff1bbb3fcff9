/*
 * Keeps a Rect for a view's size and a lazily held list built from it. If the view is already laid
 * out and no layout is pending, computeBounds runs at once, and on API 29 and above the list is
 * applied as the view's gesture exclusion rects. Otherwise a layout change listener is registered
 * instead.
 */
package app.layout;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.f2_2;

import callbacks.IndexedLambda;

import core.LazyHolder;

import java.util.List;

import reflect.Property;

import runtime.ClassReference;
import runtime.PropertyReference;

import viewcompat.GestureCompat;
import viewcompat.LayoutCompat;

public final class ViewLayoutTracker {
    public static final Property[] LISTENERS = {new PropertyReference(new ClassReference(ViewLayoutTracker.class))};
    public final Rect bounds;
    public final LazyHolder boundsFlow;

    public ViewLayoutTracker(final View view) {
        this.bounds = new Rect();
        this.boundsFlow = new LazyHolder(new IndexedLambda(3, (Object) this));
        // Defer until the view has been laid out.
        if (!LayoutCompat.isLaidOut(view) || view.isLayoutRequested()) {
            view.addOnLayoutChangeListener(new f2_2(3, this));
        } else {
            List<Rect> rects = computeBounds(this, view);
            // Gesture exclusion rects exist only from API 29, so on older versions the bounds are
            // computed but not applied.
            if (Build.VERSION.SDK_INT >= 29) {
                GestureCompat.setExclusionRects(view, rects);
            }
        }
    }

    public static final List computeBounds(ViewLayoutTracker viewLayoutTracker, View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        viewLayoutTracker.bounds.set(0, 0, width, height);
        // The Rect is set first, then the list in boundsFlow is returned; a 1080 by 200 view gives
        // bounds (0, 0, 1080, 200).
        return (List) viewLayoutTracker.boundsFlow.getValue();
    }
}
