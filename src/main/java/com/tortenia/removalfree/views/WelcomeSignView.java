/*
 * Wraps the view_sign_in layout and exposes its sign and coins text views. The constructor
 * inflates the layout into itself and stores both views. The string getters and setters read and
 * write their text directly through those stored references.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortenia.removalfree.R;

public final class WelcomeSignView extends ConstraintLayout {

    public TextView coinsTextView;

    public TextView signTextView;

    public WelcomeSignView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.view_sign_in, this);
        View signText = findViewById(R.id.signTextView);
        setSignTextView((TextView) signText);
        View coinsText = findViewById(R.id.coinsTextView);
        setCoinsTextView((TextView) coinsText);
    }

    /**
     * Converts the view's CharSequence to a plain String, dropping any styling spans.
     */
    public final String getCoinsText() {
        return getCoinsTextView().getText().toString();
    }

    public final TextView getCoinsTextView() {
        return this.coinsTextView;
    }

    public final String getSignText() {
        return getSignTextView().getText().toString();
    }

    public final TextView getSignTextView() {
        return this.signTextView;
    }

    /**
     * Writes straight to the stored view, so the constructor's lookup must have found it.
     */
    public final void setCoinsText(String text) {
        getCoinsTextView().setText(text);
    }

    public final void setCoinsTextView(TextView textView) {
        this.coinsTextView = textView;
    }

    public final void setSignText(String text) {
        getSignTextView().setText(text);
    }

    public final void setSignTextView(TextView textView) {
        this.signTextView = textView;
    }
}
