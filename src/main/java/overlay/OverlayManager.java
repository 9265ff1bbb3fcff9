/*
 * Shared state with no logic: callers add views to overlayViews and container themselves and keep
 * the two in step. selectedView starts null and setSelectedView only records it.
 */
package overlay;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The views laid over a photo (ActionClickListener's last case removes one): the container that
 * holds them, the list of them and the one selected.
 */
public final class OverlayManager {
    public final ViewGroup container;
    public final List<View> overlayViews = new ArrayList<>();
    public View selectedView;

    public OverlayManager(ViewGroup container) {
        this.container = container;
    }

    public void setSelectedView(View view) {
        this.selectedView = view;
    }
}
