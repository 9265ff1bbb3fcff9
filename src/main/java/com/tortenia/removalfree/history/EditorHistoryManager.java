package com.tortenia.removalfree.history;

import android.graphics.Bitmap;
import android.util.Log;

import com.tortenia.removalfree.activities.RemovalActivity;

import app.removal.ui.RemovalBillingCallback;

import fa.h_2;

import oa.a_2;

public final class EditorHistoryManager {
    public RemovalBillingCallback activityState;
    public final h_2 redoStack;
    public final h_2 undoStack;
    private static final String TAG = "EditorHistoryManager";
    public final int MAX_SIZE;
    public a_2 trimListener;
    public a_2 failureListener;

    public EditorHistoryManager() {
        MAX_SIZE = 8;
        undoStack = new h_2();
        redoStack = new h_2();
    }

    public static void recycleAll(h_2 stack) {
        while (!stack.isEmpty()) {
            Bitmap bitmap = (Bitmap) stack.removeFirst();
            recycleBitmap(bitmap);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                bitmap.recycle();
            } catch (Throwable th) {
                Log.w(TAG, "Failed to recycle bitmap", th);
            }
        }
    }

    public final void notifyHistoryState() {
        RemovalBillingCallback state = this.activityState;
        if (state != null) {
            boolean undoEnabled = !this.undoStack.isEmpty();
            boolean redoEnabled = !this.redoStack.isEmpty();
            RemovalActivity.updateUndoRedoButtons(state.activity, undoEnabled, redoEnabled);
        }
    }

    public final Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap.isRecycled()) return null;
        Bitmap.Config config = bitmap.getConfig();
        if (config == null || config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        try {
            Bitmap bitmapCopy = bitmap.copy(config, true);
            return bitmapCopy;
        } catch (OutOfMemoryError e) {
            OutOfMemoryError oom = e;
            Log.w(TAG, "OOM copying snapshot, dropping oldest entry and retrying", oom);
            // Free the oldest snapshot, then retry the copy once
            if (!this.undoStack.isEmpty()) {
                Bitmap bitmapRemoveFirst = (Bitmap) this.undoStack.removeFirst();
                recycleBitmap(bitmapRemoveFirst);
                a_2 callback = this.trimListener;
                if (callback != null) {
                    callback.d();
                }
            } else if (!this.redoStack.isEmpty()) {
                Bitmap bitmapRemoveFirst2 = (Bitmap) this.redoStack.removeFirst();
                recycleBitmap(bitmapRemoveFirst2);
                a_2 callback2 = this.trimListener;
                if (callback2 != null) {
                    callback2.d();
                }
            }
            try {
                Bitmap bitmapCopy2 = bitmap.copy(config, true);
                return bitmapCopy2;
            } catch (Throwable th) {
                a_2 callback3 = this.failureListener;
                if (callback3 != null) {
                    callback3.d();
                    return null;
                }
                return null;
            }
        } catch (Throwable th2) {
            Log.w(TAG, "Failed to copy bitmap", th2);
            a_2 callback4 = this.failureListener;
            if (callback4 != null) {
                callback4.d();
                return null;
            }
            return null;
        }
    }

    public final void trimToMaxSize(h_2 stack) {
        while (stack.z > MAX_SIZE) {
            Bitmap bitmap = (Bitmap) stack.removeFirst();
            recycleBitmap(bitmap);
            a_2 callback = this.trimListener;
            if (callback != null) {
                callback.d();
            }
        }
    }
}
