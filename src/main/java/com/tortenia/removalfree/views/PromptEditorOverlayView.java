/*
 * A full-screen overlay for typing a text prompt, with a row of suggestion chips and clear, close
 * and send buttons. The constructor inflates the layout and checks that every required child
 * exists. It then wires the edit field, backdrop and buttons to listener objects that receive this
 * overlay, and leaves the overlay hidden. show() and hide() fade the overlay and slide its inner
 * container. updateActionButtons() keeps the clear and send buttons in step with the trimmed text
 * from getPromptText(). setChips() rebuilds the chip row from a list, and the listener field and
 * chip flag are stored for other code to read.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.a3_2;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import callbacks.BackPressedCallback;

import app.removal.ui.ActionClickListener;

import com.tortenia.removalfree.databinding.ViewPromptEditorOverlayBinding;
import com.tortenia.removalfree.R;

import java.util.ArrayList;
import java.util.List;

import listeners.InsetsListener;

import prompt.PromptButtonClickListener;
import prompt.PromptChip;
import prompt.PromptEditorActionListener;
import prompt.PromptEditorListener;
import prompt.PromptTextWatcher;

import tasks.EndActionRunnable;

import kotlin.text.StringsKt;

public final class PromptEditorOverlayView extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    /**
     * Set only after all nine child lookups succeed, so every field in it is non-null for the life
     * of the view.
     */
    public final ViewPromptEditorOverlayBinding binding;
    /**
     * Plain flag read and written through its accessors. It stays false until set.
     */
    public boolean chipReplaceAllText;

    /**
     * Holds the chips from the last setChips call, in display order. Starts empty.
     */
    public final ArrayList<PromptChip> chips;
    /**
     * 8dp converted to pixels once at construction, for example 16 px at a density of 2.0.
     */
    public final int chipSpacing;

    /**
     * Null until setListener is called.
     */
    public PromptEditorListener listener;

    public PromptEditorOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // which is where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.view_prompt_editor_overlay, this);
        // Every required child must be present; otherwise the missing id is reported
        int missingId = R.id.backdropView;
        // missingId is advanced before each check. When a lookup fails, the id left in it is the
        // first one not found.
        View backdropView = ViewBindings.findChildViewById(this, R.id.backdropView);
        if (backdropView != null) {
            missingId = R.id.chipContainer;
            LinearLayout chipContainer = (LinearLayout) ViewBindings.findChildViewById(this, R.id.chipContainer);
            if (chipContainer != null) {
                missingId = R.id.clearButton;
                AppCompatImageButton clearButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.clearButton);
                if (clearButton != null) {
                    missingId = R.id.closeButton;
                    AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.closeButton);
                    if (closeButton != null) {
                        missingId = R.id.container;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(this, R.id.container);
                        if (container != null) {
                            missingId = R.id.inputContainer;
                            LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(this, R.id.inputContainer);
                            if (inputContainer != null) {
                                missingId = R.id.promptEditText;
                                PromptBackHandlingEditText promptEditText = (PromptBackHandlingEditText) ViewBindings.findChildViewById(this, R.id.promptEditText);
                                if (promptEditText != null) {
                                    missingId = R.id.sendButton;
                                    AppCompatImageButton sendButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.sendButton);
                                    if (sendButton != null) {
                                        missingId = R.id.titleTextView;
                                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(this, R.id.titleTextView);
                                        if (titleTextView != null) {
                                            // Built only here, after every lookup above has
                                            // returned a view.
                                            this.binding = new ViewPromptEditorOverlayBinding(this, backdropView, chipContainer, clearButton, closeButton, container, inputContainer, promptEditText, sendButton, titleTextView);
                                            this.chips = new ArrayList<>();
                                            this.chipSpacing = dpToPx(8);
                                            // As a clickable view, the overlay consumes touches
                                            // that land on it, so they don't reach views behind
                                            // it.
                                            setClickable(true);
                                            setFocusable(true);
                                            // Starts GONE, so the first show() call takes the
                                            // animated path rather than the already-visible one.
                                            setVisibility(View.GONE);
                                            // Caps the prompt at 500 characters.
                                            promptEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                                            // The edit field calls this when Back is released and
                                            // consumes the key only if it returns true.
                                            promptEditText.setOnBackPressed(new BackPressedCallback(2, this));
                                            promptEditText.addTextChangedListener(new PromptTextWatcher(3, this));
                                            promptEditText.setOnEditorActionListener(new PromptEditorActionListener(this));
                                            // The backdrop and the three buttons share one
                                            // listener class, each given a different integer.
                                            backdropView.setOnClickListener(new PromptButtonClickListener(this, 0));
                                            closeButton.setOnClickListener(new PromptButtonClickListener(this, 1));
                                            clearButton.setOnClickListener(new PromptButtonClickListener(this, 2));
                                            sendButton.setOnClickListener(new PromptButtonClickListener(this, 3));
                                            // Routes window inset changes for this view to the
                                            // listener created here.
                                            InsetsListener insetsListener = new InsetsListener(15, this);
                                            ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
                                            // Sets the buttons for the empty field: clear is GONE,
                                            // and send is dimmed and disabled.
                                            updateActionButtons();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message names the
        // missing view's id.
        String resourceName = getResources().getResourceName(missingId);
        // The constructor ends with this exception, so no overlay is created when any child is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 12dp at density
     * 2.625 gives 31.5, returned as 31.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Whitespace-only text counts as empty. The clear button is then GONE, and the send button is
     * dimmed to 0.45 and disabled.
     */
    public final void updateActionButtons() {
        boolean hasText;
        if (!StringsKt.isBlank(getPromptText())) {
            hasText = true;
        } else {
            hasText = false;
        }
        AppCompatImageButton clearButton = (AppCompatImageButton) this.binding.clearButton;
        int visibility = View.VISIBLE;
        if (!hasText) {
            visibility = View.GONE;
        }
        clearButton.setVisibility(visibility);
        AppCompatImageButton sendButton = (AppCompatImageButton) this.binding.sendButton;
        float alpha = 0.45f;
        if (hasText) {
            alpha = 1.0f;
        }
        sendButton.setAlpha(alpha);
        // Disabling stops clicks from reaching the send listener. The alpha change alone would
        // only dim the button.
        this.binding.sendButton.setEnabled(hasText);
    }

    public final boolean getChipReplaceAllText() {
        return this.chipReplaceAllText;
    }

    public final PromptEditorListener getListener() {
        return this.listener;
    }

    /**
     * Reads the field's current text. A null Editable becomes an empty string, and surrounding
     * whitespace is trimmed, so "  cat " returns "cat".
     */
    public final String getPromptText() {
        Editable text = ((PromptBackHandlingEditText) this.binding.promptEditText).getText();
        String prompt = null;
        if (text != null) {
            prompt = text.toString();
        }
        if (prompt == null) {
            prompt = "";
        }
        return StringsKt.trim(prompt).toString();
    }

    /**
     * Does nothing unless the overlay is VISIBLE, so repeated calls don't restart the fade.
     * Focus is cleared and the keyboard dismissed before the 150 ms fade starts. cancelled is
     * passed on to the end action.
     */
    public final void hide(boolean cancelled) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        this.binding.promptEditText.clearFocus();
        Object systemService = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager inputMethodManager = null;
        // The instanceof check also covers a null service, in which case the keyboard step is
        // skipped.
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.binding.promptEditText.getWindowToken(), 0);
        }
        // The fade and the 24dp slide of the container both last 150 ms so they end together. Only
        // the fade carries the end action.
        animate().alpha(0.0f).setDuration(150L).withEndAction(new EndActionRunnable(this, cancelled, 2)).start();
        // Slides the container 24dp down. show() moves it back to 0.
        this.binding.container.animate().translationY(dpToPx(24)).setDuration(150L).start();
    }

    public final void setChipReplaceAllText(boolean chipReplaceAllText) {
        this.chipReplaceAllText = chipReplaceAllText;
    }

    /**
     * Replaces every chip. The list's items are copied into chips, the old chip views are removed,
     * and one new text view is built per item. An empty list leaves the row empty.
     */
    public final void setChips(List<PromptChip> list) {
        this.chips.clear();
        this.chips.addAll(list);
        ((LinearLayout) this.binding.chipContainer).removeAllViews();
        int index = 0;
        for (PromptChip chip : this.chips) {
            AppCompatTextView chipView = new AppCompatTextView(getContext(), null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only chips after the first get an 8dp start margin, so three chips get margins of 0,
            // 8dp and 8dp.
            if (index > 0) {
                layoutParams.setMarginStart(dpToPx(8));
            }
            chipView.setLayoutParams(layoutParams);
            chipView.setBackground(chipView.getContext().getDrawable(R.drawable.bg_prompt_chip));
            int horizontalPadding = dpToPx(12);
            // 12dp on the left and right, 8dp on the top and bottom.
            chipView.setPadding(horizontalPadding, dpToPx(8), horizontalPadding, dpToPx(8));
            chipView.setText(chip.text);
            // In sp, so the 13sp size follows the user's font-scale setting.
            chipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            chipView.setTextColor(ContextCompat.getColor(chipView.getContext(), R.color.prompt_chip_text));
            chipView.setClickable(true);
            chipView.setFocusable(true);
            // Each chip's click listener is bound to this overlay and to that chip's data.
            chipView.setOnClickListener(new ActionClickListener(1, this, chip));
            ((LinearLayout) this.binding.chipContainer).addView(chipView);
            index++;
        }
    }

    public final void setListener(PromptEditorListener listener) {
        this.listener = listener;
    }

    /**
     * A hidden overlay starts transparent with the container shifted 24dp down; then it fades in
     * over 180 ms while sliding up over 220 ms. On a visible overlay the same animations turn back
     * a fade-out still running (its end action goes with it). The posted action is queued either
     * way.
     */
    public final void show() {
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0.0f);
            setVisibility(View.VISIBLE);
            this.binding.container.setTranslationY(dpToPx(24));
        }
        animate().alpha(1.0f).setDuration(180L).start();
        this.binding.container.animate().translationY(0.0f).setDuration(220L).start();
        // post queues the runnable on the UI thread's message queue, so it runs after show()
        // returns.
        this.binding.promptEditText.post(new a3_2(10, this));
    }
}
