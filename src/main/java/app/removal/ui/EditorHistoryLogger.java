/*
 * Maps a fixed kind to an analytics event name and sends it when run as a no-argument function.
 * The two shared instances cover kind 0 (editor_history_overflow) and kind 1 (editor_history_oom).
 */
package app.removal.ui;

import android.os.Bundle;

import app.analytics.Analytics;

public final class EditorHistoryLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EditorHistoryLogger overflowEvent = new EditorHistoryLogger(0);
    public static final EditorHistoryLogger oomEvent = new EditorHistoryLogger(1);
    public final int eventKind;

    public EditorHistoryLogger(int eventKind) {
        super(0);
        this.eventKind = eventKind;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Every branch calls logEvent and returns Unit, so the kind only matters inside logEvent.
        switch (this.eventKind) {
            case 0:
                logEvent();
                return unit;
            case 1:
                logEvent();
                return unit;
            default:
                logEvent();
                return unit;
        }
    }

    public final void logEvent() {
        switch (this.eventKind) {
            // Each send passes a new empty Bundle and the event name to a on the Analytics
            // instance.
            case 0:
                Analytics.getInstance().a(new Bundle(), "editor_history_overflow");
                return;
            case 1:
                Analytics.getInstance().a(new Bundle(), "editor_history_oom");
                return;
            // Kinds other than 0 and 1 send nothing.
            default:
                return;
        }
    }
}
