package androidx.appcompat.widget;

import android.content.Context;

import com.tortenia.removalfree.activities.RemovalActivity;

/**
 * The app's merged Runnables; kind picks the body and fixes what target is.
 * 3: SubApp's "ReplicateTokenWarmup" thread (target: the Application).
 */
public final class a3_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a3_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // Reads the token setting once off the main thread, so its preferences file is
                // loaded before the editor asks for it.
                RemovalActivity.apiToken((Context) this.target);
                return;
            default:
                return;
        }
    }
}
