/*
 * Immutable pair of path and radius. The Path is kept by reference, so changing it afterwards
 * changes the stroke.
 */
package drawing;

import android.graphics.Path;

/** One finished brush stroke of the AI fill mask: its path and radius, in source bitmap pixels. */
public final class BrushStroke {
    public final Path path;
    public final float radius;

    public BrushStroke(Path path, float radius) {
        this.path = path;
        this.radius = radius;
    }
}
