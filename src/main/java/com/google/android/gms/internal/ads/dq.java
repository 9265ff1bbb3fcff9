package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The prompt editor overlay's view binding (view_prompt_editor_overlay): a is the root, b to j the
 * views in the order PromptEditorOverlayView passes them.
 */
public final class dq {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;

    public dq(View root, View backdropView, View chipContainer, View clearButton, View closeButton, View container,
              View inputContainer, View promptEditText, View sendButton, View titleTextView) {
        this.a = root;
        this.b = backdropView;
        this.c = chipContainer;
        this.d = clearButton;
        this.e = closeButton;
        this.f = container;
        this.g = inputContainer;
        this.h = promptEditText;
        this.i = sendButton;
        this.j = titleTextView;
    }
}
