/*
 * Holds direct references to the views of the activity_removal layout, each looked up once by id
 * when the layout is inflated. Several fields are aliases copied from another field instead of
 * being looked up again, so two names reach the same view object and a change made through one
 * shows through the other. inflate is the only way to create a binding; it inflates without a
 * parent, so the caller must set root as its content view, as RemovalActivity does.
 */
package com.tortenia.removalfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.touchview.TouchImageView;
import com.tortenia.removalfree.views.BrushSizeView;
import com.tortenia.removalfree.views.PromptEditorOverlayView;
import com.tortenia.removalfree.views.RemovalPremiumView;
import com.tortenia.removalfree.views.RotateImageView;

/**
 * View binding of activity_removal. The editing tools name some views twice: mainImageView and
 * mainPanel are the editorView, rotateView and rotatePanel the rotateImageView, cropPanel the
 * cropImageView, conditionalView the canvasView.
 */
public final class ActivityRemovalBinding {
    public final LinearLayout root;
    public final LinearLayout topBar;
    public final Button backButton;
    public final Button historyUndoButton;
    public final Button historyRedoButton;
    public final Button saveButton;
    public final TouchImageView editorView;
    public final TouchImageView mainImageView;
    public final TouchImageView mainPanel;
    public final CropImageView cropImageView;
    public final CropImageView cropPanel;
    public final RotateImageView rotateImageView;
    public final RotateImageView rotateView;
    public final RotateImageView rotatePanel;
    public final View canvasView;
    public final View conditionalView;
    public final CircularProgressBar progressView;
    public final CircularProgressBar progressBar;
    public final SeekBar alphaSeekbar;
    public final SeekBar rotateSeekBar;
    public final RemovalPremiumView premiumView;
    public final BrushSizeView brushSizeView;
    public final FrameLayout mainToolsLayout;
    public final FrameLayout editToolsLayout;
    public final FrameLayout editActionsLayout;
    public final Button promptEntryButton;
    public final PromptEditorOverlayView promptEditorOverlay;

    private ActivityRemovalBinding(View root) {
        // The cast requires the layout's top view to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.root = (LinearLayout) root;
        // Each lookup returns null when the inflated layout has no view with that id.
        this.topBar = root.findViewById(R.id.topBar);
        this.backButton = root.findViewById(R.id.backButton);
        this.historyUndoButton = root.findViewById(R.id.historyUndoButton);
        this.historyRedoButton = root.findViewById(R.id.historyRedoButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.editorView = root.findViewById(R.id.editorView);
        // Aliases copy the reference, so they must be set after editorView and are null whenever
        // it is.
        this.mainImageView = this.editorView;
        this.mainPanel = this.editorView;
        this.cropImageView = root.findViewById(R.id.cropImageView);
        this.cropPanel = this.cropImageView;
        this.rotateImageView = root.findViewById(R.id.rotateImageView);
        this.rotateView = this.rotateImageView;
        this.rotatePanel = this.rotateImageView;
        this.canvasView = root.findViewById(R.id.canvasView);
        this.conditionalView = this.canvasView;
        this.progressView = root.findViewById(R.id.progressView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.alphaSeekbar = root.findViewById(R.id.alphaSeekbar);
        this.rotateSeekBar = root.findViewById(R.id.rotateSeekBar);
        this.premiumView = root.findViewById(R.id.premiumView);
        this.brushSizeView = root.findViewById(R.id.brushSizeView);
        this.mainToolsLayout = root.findViewById(R.id.mainToolsLayout);
        this.editToolsLayout = root.findViewById(R.id.editToolsLayout);
        this.editActionsLayout = root.findViewById(R.id.editActionsLayout);
        this.promptEntryButton = root.findViewById(R.id.promptEntryButton);
        this.promptEditorOverlay = root.findViewById(R.id.promptEditorOverlay);
    }

    public static ActivityRemovalBinding inflate(LayoutInflater inflater) {
        // The parent is null and attach is false, so the root gets its layout params only when it
        // is set as the content view.
        return new ActivityRemovalBinding(inflater.inflate(R.layout.activity_removal, null, false));
    }

    /**
     * Returns the same object as the root field.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
