/*
 * Wraps the view_brush_size layout in a ConstraintLayout and exposes its child views as public
 * fields. The constructor inflates the layout into itself, then looks up each child by id and
 * stores it through the matching setter. The getters return those stored references. Callers use
 * these accessors to reach the four radio buttons, the undo button, the three image views and the
 * two text views and wire up their behavior.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortenia.removalfree.R;

public final class BrushSizeView extends ConstraintLayout {

    /**
     * The constructor writes each public field through its setter. Calling a setter later swaps in
     * another reference without changing the view hierarchy.
     */
    public ImageView acceptImageView;

    public TextView brushSizeTextView;

    public ImageView closeImageView;

    public ImageView questionImageView;

    public RadioButton radioButton1;

    public RadioButton radioButton2;

    public RadioButton radioButton3;

    public RadioButton radioButton4;

    public TextView titleTextView;

    public Button undoButton;

    /**
     * The lookups only work after the inflate call has attached the layout's children to this
     * view, so the inflate must come first. findViewById returns null for an id the layout lacks,
     * and that field stays null. A view of the wrong type fails its cast with ClassCastException.
     */
    public BrushSizeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(getContext(), R.layout.view_brush_size, this);
        View brushSizeText = findViewById(R.id.brushSizeTextView);
        setBrushSizeTextView((TextView) brushSizeText);
        View undo = findViewById(R.id.undoButton);
        setUndoButton((Button) undo);
        View firstRadio = findViewById(R.id.radioButton1);
        setRadioButton1((RadioButton) firstRadio);
        View secondRadio = findViewById(R.id.radioButton2);
        setRadioButton2((RadioButton) secondRadio);
        View thirdRadio = findViewById(R.id.radioButton3);
        setRadioButton3((RadioButton) thirdRadio);
        View fourthRadio = findViewById(R.id.radioButton4);
        setRadioButton4((RadioButton) fourthRadio);
        View titleText = findViewById(R.id.titleTextView);
        setTitleTextView((TextView) titleText);
        View closeImage = findViewById(R.id.closeImageView);
        setCloseImageView((ImageView) closeImage);
        View acceptImage = findViewById(R.id.acceptImageView);
        setAcceptImageView((ImageView) acceptImage);
        View questionImage = findViewById(R.id.questionImageView);
        setQuestionImageView((ImageView) questionImage);
    }

    /**
     * Returns the reference stored by the constructor or by the last setter call. It is null if
     * the layout had no view with that id.
     */
    public final ImageView getAcceptImageView() {
        return this.acceptImageView;
    }

    public final TextView getBrushSizeTextView() {
        return this.brushSizeTextView;
    }

    public final ImageView getCloseImageView() {
        return this.closeImageView;
    }

    public final ImageView getQuestionImageView() {
        return this.questionImageView;
    }

    public final RadioButton getRadioButton1() {
        return this.radioButton1;
    }

    public final RadioButton getRadioButton2() {
        return this.radioButton2;
    }

    public final RadioButton getRadioButton3() {
        return this.radioButton3;
    }

    public final RadioButton getRadioButton4() {
        return this.radioButton4;
    }

    public final TextView getTitleTextView() {
        return this.titleTextView;
    }

    public final Button getUndoButton() {
        return this.undoButton;
    }

    /**
     * Only replaces the stored reference. The view inflated into this layout stays in place and
     * keeps any listeners already attached.
     */
    public final void setAcceptImageView(ImageView imageView) {
        this.acceptImageView = imageView;
    }

    public final void setBrushSizeTextView(TextView textView) {
        this.brushSizeTextView = textView;
    }

    public final void setCloseImageView(ImageView imageView) {
        this.closeImageView = imageView;
    }

    public final void setQuestionImageView(ImageView imageView) {
        this.questionImageView = imageView;
    }

    public final void setRadioButton1(RadioButton radioButton) {
        this.radioButton1 = radioButton;
    }

    public final void setRadioButton2(RadioButton radioButton) {
        this.radioButton2 = radioButton;
    }

    public final void setRadioButton3(RadioButton radioButton) {
        this.radioButton3 = radioButton;
    }

    public final void setRadioButton4(RadioButton radioButton) {
        this.radioButton4 = radioButton;
    }

    public final void setTitleTextView(TextView textView) {
        this.titleTextView = textView;
    }

    public final void setUndoButton(Button button) {
        this.undoButton = button;
    }
}
