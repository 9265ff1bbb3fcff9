/*
 * Handles clicks for three unrelated screens in one class, with the branch chosen by the action
 * code given at construction. Code 0 selects a subscription plan, code 1 inserts a prompt chip's
 * text into the prompt editor, and any other code removes an overlay view. The owner and item
 * fields are untyped and cast inside each branch, so the caller must pair the action code with
 * matching objects or the click throws a ClassCastException.
 */
package app.removal.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.tortenia.removalfree.databinding.ViewPromptEditorOverlayBinding;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.activities.SubscriptionActivity;
import com.tortenia.removalfree.views.PromptBackHandlingEditText;
import com.tortenia.removalfree.views.PromptEditorOverlayView;

import analytics.Analytics;
import overlay.OverlayManager;
import prompt.PromptChip;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast per branch to SubscriptionActivity (0), PromptEditorOverlayView (1) or OverlayManager
     * (other codes); item is a PlanSpec, PromptChip or View to match.
     */
    public final Object owner;
    public final Object item;
    public final int action;

    @Override
    public final void onClick(View view) {
        String input;
        switch (this.action) {
            case 0: {
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.owner;
                PlanSpec planSpec = (PlanSpec) this.item;
                int i = SubscriptionActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(planSpec, "$plan");
                subscriptionActivity.selectPlan(planSpec);
                return;
            }
            case 1: {
                PromptEditorOverlayView promptEditorOverlayView = (PromptEditorOverlayView) this.owner;
                PromptChip chip = (PromptChip) this.item;
                Intrinsics.checkNotNullParameter(promptEditorOverlayView, "this$0");
                Intrinsics.checkNotNullParameter(chip, "$chip");
                // The edit_with_prompt event is logged only when the overlay view has a listener
                // set; the text update below runs either way.
                if (promptEditorOverlayView.listener != null) {
                    FirebaseAnalytics analytics = Analytics.get();
                    Bundle bundle = new Bundle();
                    String label = chip.label;
                    Intrinsics.checkNotNullParameter(label, "value");
                    bundle.putString("label", label);
                    analytics.a(bundle, "edit_with_prompt");
                }
                ViewPromptEditorOverlayBinding binding = promptEditorOverlayView.binding;
                PromptBackHandlingEditText promptBackHandlingEditText = (PromptBackHandlingEditText) binding.promptEditText;
                Editable text = promptBackHandlingEditText.getText();
                // A null Editable or null string falls back to empty, so the trim and isBlank
                // checks below always get a non-null value.
                if (text == null || (input = text.toString()) == null) {
                    input = "";
                }
                String currentText = StringsKt.trim((CharSequence) input).toString();
                String prompt = chip.prompt;
                // Append the chip's prompt to existing text unless the editor replaces it.
                if (!promptEditorOverlayView.chipReplaceAllText && !StringsKt.isBlank(currentText)) {
                    // Example: current text "remove sky" and chip prompt "add sun" gives "remove
                    // sky add sun"; blank current text, or chipReplaceAllText set, gives just "add
                    // sun".
                    prompt = currentText + " " + prompt;
                }
                Intrinsics.checkNotNullParameter(prompt, "prompt");
                promptBackHandlingEditText.setText(prompt);
                CharSequence newText = promptBackHandlingEditText.getText();
                // Puts the caret after the last character of the new text, or at 0 if getText
                // returns null.
                promptBackHandlingEditText.setSelection(newText != null ? newText.length() : 0);
                // Buttons are refreshed after the programmatic text change.
                promptEditorOverlayView.updateActionButtons();
                return;
            }
            default: {
                OverlayManager overlayManager = (OverlayManager) this.owner;
                View child = (View) this.item;
                // The child is removed from both the container and the overlayViews list so the
                // two stay in step; the redraw and cleared selection keep nothing pointing at the
                // removed view.
                overlayManager.container.removeView(child);
                overlayManager.overlayViews.remove(child);
                overlayManager.container.invalidate();
                overlayManager.setSelectedView(null);
                return;
            }
        }
    }

    /**
     * The action comes first here although it is declared after owner and item.
     */
    public ActionClickListener(int action, Object owner, Object item) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }
}
