/*
 * An immutable holder; the constructor takes type last, while the fields declare it first.
 */
package binding;

import android.view.View;

/** A screen's view binding of a root and three views; type tells which layout it holds. */
public final class ViewBindingHolder {
    public final int type;
    public final View root;
    /**
     * What first, second and third hold depends on type, and the holder does not check it.
     */
    public final View first;
    public final View second;
    public final View third;

    public ViewBindingHolder(View root, View first, View second, View third, int type) {
        this.type = type;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
