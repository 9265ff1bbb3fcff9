/*
 * Applies one inpainting result to a RemovalActivity. It re-enables the UI and paints the patch
 * bitmap into the activity's result bitmap at clipRect. It then stores a copy of the updated
 * result in the removal history, turns on the undo button, shows the result controls and runs the
 * first-time tips. Any uninitialized activity field it reads makes it throw instead of continuing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import com.tortenia.removalfree.R;
import com.tortenia.removalfree.activities.RemovalActivity;

import history.HistoryManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InpaintResultRunnable implements Runnable {
    public final RemovalActivity activity;
    public final Bitmap bitmap;
    public final Rect clipRect;
    public InpaintResultRunnable(RemovalActivity activity, Bitmap bitmap, Rect clipRect) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.clipRect = clipRect;
    }

    @Override
    public final void run() {
        activity.enableUIAfterInpainting();
        Bitmap resultBitmap = this.activity.mResultBitmap;
        if (resultBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
            throw null;
        }
        // Drawing through a Canvas changes mResultBitmap in place, so that bitmap must be mutable.
        // The source rect covers the whole patch and is scaled to clipRect: for example, a 100x80
        // patch drawn into a 200x160 rect comes out at double size.
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0,
                this.bitmap.getWidth(), this.bitmap.getHeight()),
                this.clipRect, null);
        Bitmap sourceBitmap = activity.mResultBitmap;
        if (sourceBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
            throw null;
        }
        Bitmap configBitmap = activity.mResultBitmap;
        if (configBitmap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mResultBitmap");
            throw null;
        }
        // The history gets a mutable copy with the same pixel config, so later drawing on
        // mResultBitmap leaves this entry unchanged.
        Bitmap copyBitmap = sourceBitmap.copy(configBitmap.getConfig(), true);
        List historyList = activity.mRemovedHistoryList;
        if (historyList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRemovedHistoryList");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(copyBitmap, "copyBitmap");
        // HistoryManager.append returns the list to keep, and that list replaces the field.
        activity.mRemovedHistoryList = HistoryManager.append(copyBitmap, historyList);
        ((Button) activity.getMViewBinding().topBar.findCachedViewById(R.id.undoButton)).setBackground(activity.getDrawable(R.drawable.btn_back_sel));
        activity.getMViewBinding().resultControls.setVisibility(View.VISIBLE);
        System.out.println("removeObjectInBitmap 11: " + Thread.currentThread().getName());
        activity.initFirstTimeTips();
        System.out.println("removeObjectInBitmap 12: " + Thread.currentThread().getName());
    }
}
