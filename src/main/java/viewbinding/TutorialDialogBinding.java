/*
 * Stores four views typed only as View, plus the kind number, so callers cast them themselves;
 * nothing is looked up or checked here.
 */
package viewbinding;

import android.view.View;

/**
 * The app's view binding of dialog_ai_fill_tutorial: the root, the OK button, the text and the
 * video, in lookup order; kind 22 names that layout.
 */
public final class TutorialDialogBinding {
    public final View root;
    public final View okButton;
    public final View tutorialText;
    public final View videoView;
    public final int kind;

    public TutorialDialogBinding(View root, View okButton, View tutorialText, View videoView, int kind) {
        this.root = root;
        this.okButton = okButton;
        this.tutorialText = tutorialText;
        this.videoView = videoView;
        this.kind = kind;
    }
}
