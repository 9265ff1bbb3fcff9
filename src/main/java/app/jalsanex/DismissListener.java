/*
 * Reacts to a dialog closing. For the tutorial video dialog it stops playback, and for the edit
 * dialog it records a cancel unless the shared submitted flag is already true. PromptApplyListener
 * sets that same flag before it dismisses the dialog, and that is what keeps an applied edit from
 * being logged as a cancel.
 */
package app.jalsanex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.VideoView;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;
import viewbinding.TutorialDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.network.http.NetworkHelper;

/**
 * Dismiss handler shared by two dialogs. Kind 0 expects a TutorialDialogBinding as target, and any
 * other kind expects a Ref.BooleanRef. The cast follows kind, so kind and target must be passed as
 * a matching pair.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                TutorialDialogBinding videoDialogBinding = (TutorialDialogBinding) target;
                Intrinsics.checkNotNullParameter(videoDialogBinding, "$dialogBinding");
                ((VideoView) videoDialogBinding.videoView).stopPlayback();
                return;
            default:
                Ref.BooleanRef submittedFlag = (Ref.BooleanRef) target;
                Intrinsics.checkNotNullParameter(submittedFlag, "$submitted");
                // Only a close without a submit counts as a cancel. It is recorded twice: once
                // through NetworkHelper, and once as an analytics event whose item_category is
                // "cancel".
                if (!submittedFlag.element) {
                    NetworkHelper networkHelper = NetworkHelper.bitmapHelper;
                    NetworkHelper.logFillEvent(networkHelper, "edit_tap_cancel");
                    FirebaseAnalytics firebaseAnalytics = Analytics.instance();
                    Bundle bundle = new Bundle();
                    bundle.putString("item_category", "cancel");
                    firebaseAnalytics.a(bundle, "secondvc_ai_removal_fill");
                    return;
                }
                return;
        }
    }
}
