/*
 * Handles the Apply button of the prompt dialog. It reads and trims the typed prompt and refuses
 * it if the text check flags it. Otherwise it saves the prompt, logs its length, marks the dialog
 * as submitted, closes it and starts generation. The shared submitted flag is what stops
 * DismissListener from logging this close as a cancel.
 */
package app.jalsanex;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.ads.em;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortenia.removalfree.R;
import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.network.http.NetworkHelper;
import kotlin.text.StringsKt;

public final class PromptApplyListener implements View.OnClickListener {
    public final android.support.v4.media.b_2 dialogBinding;
    public final JalsaNexActivity activity;
    public final Ref.BooleanRef submitted;
    public final AlertDialog dialog;

    public PromptApplyListener(android.support.v4.media.b_2 binding, JalsaNexActivity jalsaNexActivity, Ref.BooleanRef submittedFlag, AlertDialog alertDialog) {
        this.dialogBinding = binding;
        this.activity = jalsaNexActivity;
        this.submitted = submittedFlag;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        android.support.v4.media.b_2 binding = this.dialogBinding;
        Intrinsics.checkNotNullParameter(binding, "$dialogBinding");
        JalsaNexActivity jalsaNexActivity = this.activity;
        Intrinsics.checkNotNullParameter(jalsaNexActivity, "this$0");
        Ref.BooleanRef submittedFlag = this.submitted;
        Intrinsics.checkNotNullParameter(submittedFlag, "$submitted");
        NetworkHelper networkHelper = NetworkHelper.bitmapHelper;
        NetworkHelper.logFillEvent(networkHelper, "edit_apply");
        Editable text = ((EditText) binding.h).getText();
        String prompt = text != null ? StringsKt.trim((CharSequence) text.toString()).toString() : null;
        // Missing text is treated as an empty prompt.
        if (prompt == null) {
            prompt = "";
        }
        // An empty prompt skips the check and goes on to generation. A flagged prompt shows a
        // message, leaves the dialog open and saves nothing.
        if (prompt.length() > 0 && em.s(prompt)) {
            NetworkHelper.logFillEvent(networkHelper, "text_input_nsfw");
            jalsaNexActivity.showMessage(R.string.ORAIFillNSFW);
            return;
        }
        jalsaNexActivity.lastPrompt = prompt;
        jalsaNexActivity.getPrefs().edit().putString("PREFERENCE_AI_FILL_LAST_PROMPT", prompt).apply();
        int length = prompt.length();
        FirebaseAnalytics firebaseAnalytics = Analytics.instance();
        Bundle bundle = new Bundle();
        // Only the length is sent, not the text, so a 12-character prompt is logged as "12".
        bundle.putString("item_category", String.valueOf(length));
        firebaseAnalytics.a(bundle, "secondvc_ai_removal_fill");
        // Set before dismiss, so the flag is already true whenever the dismiss listener reads it.
        submittedFlag.element = true;
        this.dialog.dismiss();
        jalsaNexActivity.generate(prompt, 1, false);
    }
}
