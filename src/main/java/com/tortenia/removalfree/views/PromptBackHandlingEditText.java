package com.tortenia.removalfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tortenia.removalfree.R;

import functions.Callback;

/**
 * EditText that lets a callback intercept the Back key before the soft keyboard handles it.
 */
public final class PromptBackHandlingEditText extends AppCompatEditText {

    public Callback onBackPressed;

    public PromptBackHandlingEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.editTextStyle);
    }

    public final Callback getOnBackPressed() {
        return this.onBackPressed;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // Back key released: the callback may consume it before the IME does
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            Callback callback = this.onBackPressed;
            // Only a callback returning true consumes the key. With no callback, or a false
            // result, default handling runs.
            if (callback != null && ((Boolean) callback.invoke()).booleanValue()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    public final void setOnBackPressed(Callback callback) {
        this.onBackPressed = callback;
    }
}
