/*
 * Handles the clicks of the JalsaNex screen through one listener class, where the integer action
 * given at construction picks the branch in onClick. Actions 0 to 2 pick a segment, 3 closes the
 * screen, 4 shows the tutorial dialog and 5 undoes on the drawing view. Action 6 applies or hands
 * over the selected result, 7 starts generation, and 8 and 9 ask for a new prompt or variant
 * behind a VIP check. Action 10 cancels running jobs, and any other value opens the privacy page.
 * Many branches also report an event to EventTracker.
 */
package app.jalsanex;

import androidx.lifecycle.LifecycleOwnerKt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import kotlinx.coroutines.BuildersKt;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.jalsanex.JalsaNexActivity;
import com.tortenia.removalfree.jalsanex.JalsaNexDrawingView;

import databinding.ActivityLayoutBinding;

import analytics.Analytics;

import kotlinx.coroutines.CoroutineStart;

import tracking.EventTracker;

import app.removal.ui.ClickActionListener;

import viewbinding.TutorialDialogBinding;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

public final class JalsaNexClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 10 have their own case, and any other value
     * falls to the default privacy-page branch.
     */
    public final int action;
    public final JalsaNexActivity activity;

    public JalsaNexClickListener(JalsaNexActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventTracker tracker = EventTracker.INSTANCE;
        switch (this.action) {
            case 0: {
                // Cases 0 to 2 differ only in the category, selection and event name passed to
                // selectSegment.
                this.activity.selectSegment(SegmentCategory.CLOTH, SegmentSelection.CLOTH, "segment_cloth");
                return;
            }
            case 1: {
                this.activity.selectSegment(SegmentCategory.FOREGROUND, SegmentSelection.FOREGROUND, "segment_foreground");
                return;
            }
            case 2: {
                this.activity.selectSegment(SegmentCategory.BACKGROUND, SegmentSelection.BACKGROUND, "segment_background");
                return;
            }
            case 3: {
                JalsaNexActivity activity = this.activity;
                EventTracker.track(tracker, "close");
                Analytics.getInstance().logEvent(new Bundle(), "close");
                activity.finish();
                return;
            }
            case 4: {
                JalsaNexActivity activity = this.activity;
                EventTracker.track(tracker, "question");
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ai_fill_tutorial, null, false);
                // The tutorial binding is assembled by hand, looking up each required child in
                // turn. missingId is set to the id about to be looked up, so if a lookup returns
                // null the exception at the end names exactly that view.
                int missingId = R.id.tutorialOkButton;
                TextView okButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.tutorialOkButton);
                if (okButton != null) {
                    missingId = R.id.tutorialText;
                    TextView tutorialText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.tutorialText);
                    if (tutorialText != null) {
                        missingId = R.id.tutorialVideoView;
                        VideoView videoView = (VideoView) androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.tutorialVideoView);
                        if (videoView != null) {
                            TutorialDialogBinding dialogBinding = new TutorialDialogBinding(
                                    dialogView, okButton, tutorialText, videoView, 22);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            // The dialog is cancelable, so the back key can dismiss it. The window
                            // background is made transparent, so only the inflated layout's own
                            // background shows.
                            Dialog dialog = builder.setView(dialogBinding.root).setCancelable(true).create();
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            // Video setup waits for onShow, where DialogShowListener sets the URI.
                            // The dismiss listener receives the binding, and the OK button
                            // listener receives the dialog.
                            dialog.setOnShowListener(new DialogShowListener(activity, dialogBinding));
                            dialog.setOnDismissListener(new DismissListener(0, dialogBinding));
                            dialogBinding.okButton.setOnClickListener(new ClickActionListener(2, dialog));
                            dialog.show();
                            // The window is fetched again after show() and its layout set then. On
                            // a display 1080 px wide the width becomes (int) (1080 × 0.86) = 928
                            // px.
                            Window shownWindow = dialog.getWindow();
                            if (shownWindow != null) {
                                // 86% of the screen width, height wraps the content.
                                shownWindow.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.86F),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            return;
                        }
                    }
                }
                // Reached only when one of the three lookups returned null. getResourceName turns
                // the saved id into its resource name for the message.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 5: {
                JalsaNexActivity activity = this.activity;
                ActivityLayoutBinding binding = activity.binding;
                JalsaNexDrawingView drawingView = binding.drawingView;
                // Undo works directly on the drawing view's state: its stroke list, its dirty flag
                // and whether a mask bitmap was loaded.
                ArrayList strokes = drawingView.strokes;
                boolean hasContent = false;
                if (strokes.isEmpty()) {
                    // With no strokes and nothing marked dirty there is nothing to undo, and the
                    // method returns without notifying.
                    if (!drawingView.dirty) {
                        return;
                    }
                    // No strokes and no loaded mask, yet dirty, so the view is fully reset. The
                    // path is cleared, any mask bitmap is recycled, the flags are cleared and the
                    // mask canvas is wiped with CLEAR before the view redraws and notifies.
                    if (!drawingView.maskLoaded) {
                        strokes.clear();
                        drawingView.currentPath.reset();
                        Bitmap maskBitmap = drawingView.maskBitmap;
                        if (maskBitmap != null) {
                            maskBitmap.recycle();
                        }
                        drawingView.maskBitmap = null;
                        drawingView.maskLoaded = false;
                        drawingView.dirty = false;
                        Canvas maskCanvas = drawingView.maskCanvas;
                        if (maskCanvas != null) {
                            maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        }
                        drawingView.invalidate();
                        drawingView.notifyMaskChanged();
                    } else {
                        // Undo drops the mask bitmap first.
                        Bitmap maskBitmap = drawingView.maskBitmap;
                        if (maskBitmap != null) {
                            maskBitmap.recycle();
                        }
                        drawingView.maskBitmap = null;
                        drawingView.maskLoaded = false;
                        // hasContent is still false here, so dirty becomes false once the loaded
                        // mask is dropped. redrawMask and invalidate then refresh the view.
                        drawingView.dirty = hasContent;
                        drawingView.redrawMask();
                        drawingView.invalidate();
                    }
                } else {
                    // Otherwise the newest stroke is removed, and the view stays dirty if a loaded
                    // mask remains or strokes are left. With two strokes and no mask, one undo
                    // leaves dirty true and a second sets it false.
                    strokes.remove(kotlin.collections.CollectionsKt.getLastIndex(strokes));
                    if (drawingView.maskLoaded || !strokes.isEmpty()) {
                        hasContent = true;
                    }
                    drawingView.dirty = hasContent;
                    drawingView.redrawMask();
                    drawingView.invalidate();
                }
                // All three undo branches end here with a change notification.
                drawingView.notifyMaskChanged();
                return;
            }
            case 6: {
                JalsaNexActivity activity = this.activity;
                if (activity.hasResults) {
                    JalsaNexResultAdapter adapter = activity.resultAdapter;
                    ArrayList items = adapter.items;
                    int selected = adapter.selectedPosition;
                    // The selected position is bounds-checked against the list. A position of -1
                    // or one past the end yields null, which shows the select-result message
                    // instead of throwing.
                    JalsaNexResult item = (JalsaNexResult) (selected >= 0 && selected <= kotlin.collections.CollectionsKt.getLastIndex(items)
                            ? items.get(selected) : null);
                    int messageId;
                    if (item == null) {
                        messageId = R.string.JalsaNexSelectResult;
                    } else {
                        // An already applied result is handed over through JalsaNexCache, and the
                        // screen closes.
                        if (item.url.equals(activity.pendingUrl)) {
                            EventTracker.track(tracker, "done");
                            // Finishing runs in the activity's lifecycle scope, so the coroutine
                            // is cancelled if the activity is destroyed first.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT, (scope, continuation) -> JalsaNexFinishContinuationKt.finishJalsaNex(activity, item, continuation));
                            return;
                        }
                        // A result that is not yet applied is applied only when it is not flagged
                        // NSFW. A flagged one falls through to the blocked message.
                        if (!item.isNsfw) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT, (scope, continuation) -> ApplyResultContinuationKt.applyJalsaNexResult(activity, item, continuation));
                            return;
                        }
                        messageId = R.string.JalsaNexSaveBlockedNsfw;
                    }
                    activity.showMessage(messageId);
                } else {
                    // Before any results exist, the same button starts generation instead.
                    activity.startGeneration();
                }
                return;
            }
            case 7: {
                this.activity.startGeneration();
                return;
            }
            case 8: {
                JalsaNexActivity activity = this.activity;
                EventTracker.track(tracker, "new_prompt");
                Analytics.getInstance().logEvent(new Bundle(), "new_prompt");
                // Non-VIP users are sent to the VIP screen, and an extra _vip event records that
                // the feature was gated.
                if (!activity.isVip()) {
                    EventTracker.track(tracker, "new_prompt_vip");
                    activity.showVipScreen();
                } else {
                    activity.showPromptDialog();
                }
                return;
            }
            case 9: {
                JalsaNexActivity activity = this.activity;
                EventTracker.track(tracker, "new_variant");
                Analytics.getInstance().logEvent(new Bundle(), "new_variant");
                if (!activity.isVip()) {
                    EventTracker.track(tracker, "new_variant_vip");
                    activity.showVipScreen();
                } else {
                    activity.generate(activity.lastPrompt, 1, true);
                }
                return;
            }
            case 10: {
                JalsaNexActivity activity = this.activity;
                // Cancels the generation, progress and load jobs in turn and clears each field
                // even when it was already null. The preview is then cleared and the loading state
                // turned off.
                Job generateJob = activity.generateJob;
                if (generateJob != null) {
                    generateJob.cancel(null);
                }
                activity.generateJob = null;
                Job progressJob = activity.progressJob;
                if (progressJob != null) {
                    progressJob.cancel(null);
                }
                activity.progressJob = null;
                Job loadJob = activity.loadJob;
                if (loadJob != null) {
                    loadJob.cancel(null);
                }
                activity.loadJob = null;
                activity.updatePreview(null);
                activity.setLoading(false);
                EventTracker.track(tracker, "cancel");
                return;
            }
            default: {
                JalsaNexActivity activity = this.activity;
                EventTracker.track(tracker, "privacy");
                // Opens the privacy policy page with an ACTION_VIEW intent.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://privacy-policy.example/privacy/removal.html")));
            }
        }
    }
}
