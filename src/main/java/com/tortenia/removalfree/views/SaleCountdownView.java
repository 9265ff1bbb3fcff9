/*
 * A ConstraintLayout that fills itself with the countdown layout as soon as it is constructed.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortenia.removalfree.R;

import java.util.LinkedHashMap;

public final class SaleCountdownView extends ConstraintLayout {
    public LinkedHashMap viewCache = new LinkedHashMap();

    public SaleCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        View.inflate(this.getContext(), R.layout.view_countdown, this);
    }
}
