/*
 * Keeps bounded undo and redo histories of bitmap snapshots. push stores a mutable copy of the
 * current bitmap and clears redo, while undo and redo move bitmaps between the two deques, always
 * adding and removing at the last end, so the last end is the newest step and the first end the
 * oldest. Bitmaps dropped for good are recycled, and after every change notifyHistoryState reports
 * through activityState which stacks are non-empty. trimListener and failureListener, when set,
 * are told when history is discarded or a copy fails.
 */
package com.tortenia.removalfree.history;

import android.graphics.Bitmap;
import android.util.Log;

import com.tortenia.removalfree.activities.RemovalActivity;

import app.removal.ui.ReviewFlowCallback;

import kotlin.collections.ArrayDeque;

import kotlin.jvm.functions.Function0;

public final class EditorHistoryManager {
    public ReviewFlowCallback activityState;
    public final ArrayDeque redoStack;
    public final ArrayDeque undoStack;
    private static final String TAG = "EditorHistoryManager";
    /**
     * push is the only place the combined count grows: undo and redo each move one entry from one
     * stack to the other. Since push trims undoStack to this limit and empties redoStack, the two
     * stacks together never hold more than eight.
     */
    public final int MAX_SIZE;
    public Function0 trimListener;
    public Function0 failureListener;

    public EditorHistoryManager() {
        MAX_SIZE = 8;
        undoStack = new ArrayDeque();
        redoStack = new ArrayDeque();
    }

    /**
     * Empties the stack from its oldest end, recycling each bitmap; push uses it to discard redo
     * steps once a new edit begins.
     */
    public static void recycleAll(ArrayDeque stack) {
        while (!stack.isEmpty()) {
            Bitmap bitmap = (Bitmap) stack.removeFirst();
            recycleBitmap(bitmap);
        }
    }

    /**
     * Already recycled bitmaps are skipped, and a failing recycle is only logged, so the loops
     * that call this keep going.
     */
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
        ReviewFlowCallback state = this.activityState;
        if (state != null) {
            boolean undoEnabled = !this.undoStack.isEmpty();
            boolean redoEnabled = !this.redoStack.isEmpty();
            RemovalActivity.updateUndoRedoButtons(state.activity, undoEnabled, redoEnabled);
        }
    }

    public final Bitmap copyBitmap(Bitmap bitmap) {
        // A recycled source cannot be copied, so null is returned here without calling
        // failureListener.
        if (bitmap.isRecycled()) return null;
        Bitmap.Config config = bitmap.getConfig();
        // getConfig can return null, and a HARDWARE bitmap cannot become a mutable copy, so both
        // cases fall back to ARGB_8888.
        if (config == null || config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        try {
            return bitmap.copy(config, true);
        } catch (OutOfMemoryError e) {
            // On out-of-memory, one snapshot is freed and the copy is retried once. The oldest
            // undo entry goes first; the oldest redo entry goes only when undo is empty. For
            // example, with five undo entries the first is recycled, four remain and trimListener
            // fires once. If the retry also fails in any way, failureListener runs and null is
            // returned.
            Log.w(TAG, "OOM copying snapshot, dropping oldest entry and retrying", e);
            // Free the oldest snapshot, then retry the copy once
            if (!this.undoStack.isEmpty()) {
                Bitmap oldest = (Bitmap) this.undoStack.removeFirst();
                recycleBitmap(oldest);
                Function0 callback = this.trimListener;
                if (callback != null) {
                    callback.invoke();
                }
            } else if (!this.redoStack.isEmpty()) {
                Bitmap oldest = (Bitmap) this.redoStack.removeFirst();
                recycleBitmap(oldest);
                Function0 callback = this.trimListener;
                if (callback != null) {
                    callback.invoke();
                }
            }
            try {
                return bitmap.copy(config, true);
            } catch (Throwable th) {
                Function0 callback = this.failureListener;
                if (callback != null) {
                    callback.invoke();
                    return null;
                }
                return null;
            }
        } catch (Throwable th) {
            // Any other copy failure goes straight to failureListener without freeing history.
            Log.w(TAG, "Failed to copy bitmap", th);
            Function0 callback = this.failureListener;
            if (callback != null) {
                callback.invoke();
                return null;
            }
            return null;
        }
    }

    public final void trimToMaxSize(ArrayDeque stack) {
        // Removes from the first end until size is at most MAX_SIZE, firing trimListener once per
        // dropped bitmap; nine entries lose exactly one.
        while (stack.size() > MAX_SIZE) {
            Bitmap bitmap = (Bitmap) stack.removeFirst();
            recycleBitmap(bitmap);
            Function0 callback = this.trimListener;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /** Keeps a copy of current as the newest undo step before an edit; the edit ends the redo steps. */
    public final void push(Bitmap current) {
        Bitmap copy = copyBitmap(current);
        // A failed copy stores nothing, yet redo is still cleared and listeners are still
        // notified.
        if (copy != null) {
            undoStack.addLast(copy);
            trimToMaxSize(undoStack);
        }
        recycleAll(redoStack);
        notifyHistoryState();
    }

    /** The bitmap to show in place of current, which becomes the newest redo step; null if none. */
    public final Bitmap undo(Bitmap current) {
        if (undoStack.isEmpty()) return null;
        // current is stored as is, not copied, so the caller must stop drawing into it; the
        // returned bitmap is handed to the caller the same way, with no copy left in either stack.
        redoStack.addLast(current);
        Bitmap previous = (Bitmap) undoStack.removeLast();
        notifyHistoryState();
        return previous;
    }

    /** The bitmap to show in place of current, which becomes the newest undo step; null if none. */
    public final Bitmap redo(Bitmap current) {
        if (redoStack.isEmpty()) return null;
        undoStack.addLast(current);
        Bitmap next = (Bitmap) redoStack.removeLast();
        notifyHistoryState();
        return next;
    }
}
