/*
 * An edit text that lets its owner intercept the Back key before the soft keyboard handles it. The
 * owner installs a callback with setOnBackPressed. onKeyPreIme calls it when Back is released and
 * consumes the key only if the callback returns true.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tortenia.removalfree.R;

import kotlin.jvm.functions.Function0;

public final class PromptBackHandlingEditText extends AppCompatEditText {

    /**
     * Null means Back is never intercepted. When set, the callback must return a Boolean.
     */
    public Function0 onBackPressed;

    public PromptBackHandlingEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.editTextStyle);
    }

    public final Function0 getOnBackPressed() {
        return this.onBackPressed;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // Back key released: the callback may consume it before the IME does
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            Function0 callback = this.onBackPressed;
            // Returning true stops the key here. False, or no callback at all, lets the default
            // handling run.
            if (callback != null && ((Boolean) callback.invoke()).booleanValue()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    public final void setOnBackPressed(Function0 callback) {
        this.onBackPressed = callback;
    }
}
