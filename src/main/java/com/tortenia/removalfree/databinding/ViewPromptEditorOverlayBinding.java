/*
 * Holds the prompt editor overlay's root and nine child views, stored exactly as the constructor
 * receives them. It inflates and finds nothing itself, so the caller owns both the lookup and the
 * order.
 */
package com.tortenia.removalfree.databinding;

import android.view.View;

/**
 * The prompt editor overlay's view binding (view_prompt_editor_overlay): the root and the views in
 * the order PromptEditorOverlayView passes them.
 */
public final class ViewPromptEditorOverlayBinding {
    public final View root;
    public final View backdropView;
    public final View chipContainer;
    public final View clearButton;
    public final View closeButton;
    public final View container;
    public final View inputContainer;
    public final View promptEditText;
    public final View sendButton;
    public final View titleTextView;

    /**
     * All ten parameters are View, so a swapped pair such as clearButton and closeButton compiles
     * and binds each view to the other's field.
     */
    public ViewPromptEditorOverlayBinding(View root, View backdropView, View chipContainer, View clearButton, View closeButton, View container,
              View inputContainer, View promptEditText, View sendButton, View titleTextView) {
        this.root = root;
        this.backdropView = backdropView;
        this.chipContainer = chipContainer;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.container = container;
        this.inputContainer = inputContainer;
        this.promptEditText = promptEditText;
        this.sendButton = sendButton;
        this.titleTextView = titleTextView;
    }
}
