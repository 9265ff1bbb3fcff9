/*
 * Handles a tap on one model option in the model picker. It makes that model the activity's
 * selection, stores the model's key in preferences, logs the model's event name and redraws the
 * picker. Each option gets its own listener holding its ModelKind.
 */
package app.jalsanex;

import android.view.View;

import com.tortenia.removalfree.jalsanex.JalsaNexActivity;

import kotlin.jvm.internal.Intrinsics;
import app.network.http.NetworkHelper;

public final class ModelSelectListener implements View.OnClickListener {
    public final android.support.v4.media.b_2 dialogBinding;
    public final JalsaNexActivity activity;
    public final ModelKind model;

    public ModelSelectListener(JalsaNexActivity jalsaNexActivity, ModelKind modelKind, android.support.v4.media.b_2 binding) {
        this.activity = jalsaNexActivity;
        this.model = modelKind;
        this.dialogBinding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JalsaNexActivity jalsaNexActivity = this.activity;
        Intrinsics.checkNotNullParameter(jalsaNexActivity, "this$0");
        ModelKind modelKind = this.model;
        Intrinsics.checkNotNullParameter(modelKind, "$model");
        android.support.v4.media.b_2 binding = this.dialogBinding;
        Intrinsics.checkNotNullParameter(binding, "$dialogBinding");
        // This is assigned first because the next two steps read selectedModel, not the local
        // model.
        jalsaNexActivity.selectedModel = modelKind;
        // apply writes in the background, so the choice is stored without blocking the tap.
        jalsaNexActivity.getPrefs().edit().putString("PREFERENCE_AI_FILL_MODEL", jalsaNexActivity.selectedModel.key).apply();
        NetworkHelper networkHelper = NetworkHelper.bitmapHelper;
        NetworkHelper.logFillEvent(networkHelper, jalsaNexActivity.selectedModel.eventName);
        // Redrawn last, so the picker reflects the selection that was just stored.
        jalsaNexActivity.refreshModelSelection(binding);
    }
}
