package app.removal.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.google.android.gms.internal.ads.dq;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.activities.SubscriptionActivity;
import com.tortenia.removalfree.views.PromptBackHandlingEditText;
import com.tortenia.removalfree.views.PromptEditorOverlayView;

import analytics.Analytics;
import overlay.OverlayManager;
import prompt.PromptChip;
import util.Strings2;

public final class ActionClickListener implements View.OnClickListener {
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
                w6.l0_2.k("this$0", subscriptionActivity);
                w6.l0_2.k("$plan", planSpec);
                subscriptionActivity.selectPlan(planSpec);
                return;
            }
            case 1: {
                PromptEditorOverlayView promptEditorOverlayView = (PromptEditorOverlayView) this.owner;
                PromptChip chip = (PromptChip) this.item;
                int i = PromptEditorOverlayView.DEFAULT_MODE;
                w6.l0_2.k("this$0", promptEditorOverlayView);
                w6.l0_2.k("$chip", chip);
                if (promptEditorOverlayView.callback != null) {
                    FirebaseAnalytics analytics = Analytics.get();
                    Bundle bundle = new Bundle();
                    String label = chip.label;
                    w6.l0_2.k("value", label);
                    bundle.putString("label", label);
                    analytics.a(bundle, "edit_with_prompt");
                }
                dq binding = promptEditorOverlayView.binding;
                PromptBackHandlingEditText promptBackHandlingEditText = (PromptBackHandlingEditText) binding.h;
                Editable text = promptBackHandlingEditText.getText();
                if (text == null || (input = text.toString()) == null) {
                    input = "";
                }
                String currentText = va.m_2.M0(input).toString();
                String prompt = chip.prompt;
                // Append the chip's prompt to existing text unless the editor replaces it.
                if (!promptEditorOverlayView.replaceMode && !va.m_2.x0(currentText)) {
                    prompt = Strings2.concat(currentText, " ", prompt);
                }
                w6.l0_2.k("prompt", prompt);
                promptBackHandlingEditText.setText(prompt);
                CharSequence newText = promptBackHandlingEditText.getText();
                promptBackHandlingEditText.setSelection(newText != null ? newText.length() : 0);
                promptEditorOverlayView.updateState();
                return;
            }
            default: {
                OverlayManager overlayManager = (OverlayManager) this.owner;
                View child = (View) this.item;
                overlayManager.container.removeView(child);
                overlayManager.overlayViews.remove(child);
                overlayManager.container.invalidate();
                overlayManager.setSelectedView(null);
                return;
            }
        }
    }

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.owner = obj;
        this.item = obj2;
    }
}
