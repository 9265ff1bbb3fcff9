/*
 * Inflates activity_layout and looks up each of its views by id once, keeping them in final fields
 * so the screen's code needs no further lookups. inflate is the only way in. It inflates with no
 * parent and without attaching, so the caller must set the root as content, or add it to a
 * container, itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.jalsanex.JalsaNexDrawingView;

/** View binding of activity_layout (the AI fill screen). The drawing view is named twice: drawingView and maskView. */
public final class ActivityLayoutBinding {
    public final FrameLayout root;
    public final JalsaNexDrawingView drawingView;
    public final JalsaNexDrawingView maskView;
    public final ImageView preview;
    public final RecyclerView resultList;
    public final LinearLayout loadingView;
    public final TextView loadingTimerText;
    public final Button closeButton;
    public final Button tutorialButton;
    public final Button undoButton;
    public final Button doneButton;
    public final Button clothButton;
    public final Button foregroundButton;
    public final Button backgroundButton;
    public final Button generateButton;
    public final Button newPromptButton;
    public final Button newVariantButton;
    public final Button cancelButton;
    public final TextView privacyButton;

    private ActivityLayoutBinding(View root) {
        // The layout's top element must be a FrameLayout, or this cast throws ClassCastException.
        this.root = (FrameLayout) root;
        // findViewById gives null when an id is absent from the layout, and that null is stored as
        // is.
        this.drawingView = root.findViewById(R.id.drawingView);
        this.maskView = this.drawingView;
        this.preview = root.findViewById(R.id.preview);
        this.resultList = root.findViewById(R.id.resultList);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.loadingTimerText = root.findViewById(R.id.loadingTimerText);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.tutorialButton = root.findViewById(R.id.tutorialButton);
        this.undoButton = root.findViewById(R.id.undoButton);
        this.doneButton = root.findViewById(R.id.doneButton);
        this.clothButton = root.findViewById(R.id.clothButton);
        this.foregroundButton = root.findViewById(R.id.foregroundButton);
        this.backgroundButton = root.findViewById(R.id.backgroundButton);
        this.generateButton = root.findViewById(R.id.generateButton);
        this.newPromptButton = root.findViewById(R.id.newPromptButton);
        this.newVariantButton = root.findViewById(R.id.newVariantButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.privacyButton = root.findViewById(R.id.privacyButton);
    }

    public static ActivityLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element have no container to be
        // resolved against.
        return new ActivityLayoutBinding(inflater.inflate(R.layout.activity_layout, null, false));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
