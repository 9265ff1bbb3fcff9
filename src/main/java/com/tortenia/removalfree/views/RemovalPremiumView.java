/*
 * Wraps the view_removal_premium layout and exposes its button and two text views through
 * accessors. The constructor inflates the layout into itself and stores each child found by id.
 * bindPremiumTexts then fills the title and detail from its arguments and the button label from a
 * string resource.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortenia.removalfree.R;

public final class RemovalPremiumView extends ConstraintLayout {

    public Button premiumButton;

    public TextView premiumDetailTextView;

    public TextView premiumTitleTextView;

    public RemovalPremiumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Must run before the lookups, which search the children this call attaches.
        View.inflate(getContext(), R.layout.view_removal_premium, this);
        View premium = findViewById(R.id.premiumButton);
        setPremiumButton((Button) premium);
        View premiumTitle = findViewById(R.id.premiumTitleTextView);
        setPremiumTitleTextView((TextView) premiumTitle);
        View premiumDetail = findViewById(R.id.premiumDetailTextView);
        setPremiumDetailTextView((TextView) premiumDetail);
    }

    /**
     * Static, so it takes the view as an argument. It depends on the three views stored by the
     * constructor.
     */
    public static void bindPremiumTexts(RemovalPremiumView removalPremiumView, String title, String detail) {
        // The button label comes from resources, so only the title and detail differ between
        // calls.
        String buttonText = removalPremiumView.getContext().getString(R.string.ORPremiumButtonText);
        removalPremiumView.getPremiumTitleTextView().setText(title);
        removalPremiumView.getPremiumDetailTextView().setText(detail);
        removalPremiumView.getPremiumButton().setText(buttonText);
    }

    public final Button getPremiumButton() {
        return this.premiumButton;
    }

    public final TextView getPremiumDetailTextView() {
        return this.premiumDetailTextView;
    }

    public final TextView getPremiumTitleTextView() {
        return this.premiumTitleTextView;
    }

    public final void setPremiumButton(Button button) {
        this.premiumButton = button;
    }

    public final void setPremiumDetailTextView(TextView textView) {
        this.premiumDetailTextView = textView;
    }

    public final void setPremiumTitleTextView(TextView textView) {
        this.premiumTitleTextView = textView;
    }
}
