/*
 * Keeps references to the multi-plan introduction slide's root and fifteen child views, so code
 * can reach them by name once the layout has been inflated elsewhere. The constructor stores its
 * arguments as given and looks nothing up, so a null passed in stays null. The numbered fields
 * come in sets that share a suffix: image view 1, text view 1 and linear layout 1, and likewise
 * for 2 and 3.
 */
package com.tortenia.removalfree.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's view binding of the introduction's multi-plan slide (introduction_multi_subscription):
 * the root and fifteen child views in lookup order: close button, auto-renew text, subscribe
 * button, the three radio images, the three row texts, image, plan list, the three rows, title;
 * each field named after its id.
 */
public final class IntroductionMultiSubscriptionBinding {
    /**
     * The only field with a concrete type; the children are plain View and must be cast by their
     * users.
     */
    public final ConstraintLayout root;
    public final View multiIntroductionCloseButton;
    public final View multiSubscriptionAutoRenewableTextView;
    public final View multiSubscriptionButton;
    public final View multiSubscriptionDetailImageView1;
    public final View multiSubscriptionDetailImageView2;
    public final View multiSubscriptionDetailImageView3;
    public final View multiSubscriptionDetailTextView1;
    public final View multiSubscriptionDetailTextView2;
    public final View multiSubscriptionDetailTextView3;
    public final View multiSubscriptionImageView;
    public final View multiSubscriptionLinearLayout;
    public final View multiSubscriptionLinearLayout1;
    public final View multiSubscriptionLinearLayout2;
    public final View multiSubscriptionLinearLayout3;
    public final View multiSubscriptionTextView;

    /**
     * There are sixteen positional parameters, nearly all of one type. The caller's order must
     * match the field order in the class comment, or views end up under the wrong names without
     * any compile error.
     */
    public IntroductionMultiSubscriptionBinding(ConstraintLayout root, View closeButton, View autoRenewableText,
            View subscriptionButton, View detailImage1, View detailImage2, View detailImage3, View detailText1,
            View detailText2, View detailText3, View subscriptionImage, View linearLayout, View linearLayout1,
            View linearLayout2, View linearLayout3, View subscriptionText) {
        this.root = root;
        this.multiIntroductionCloseButton = closeButton;
        this.multiSubscriptionAutoRenewableTextView = autoRenewableText;
        this.multiSubscriptionButton = subscriptionButton;
        this.multiSubscriptionDetailImageView1 = detailImage1;
        this.multiSubscriptionDetailImageView2 = detailImage2;
        this.multiSubscriptionDetailImageView3 = detailImage3;
        this.multiSubscriptionDetailTextView1 = detailText1;
        this.multiSubscriptionDetailTextView2 = detailText2;
        this.multiSubscriptionDetailTextView3 = detailText3;
        this.multiSubscriptionImageView = subscriptionImage;
        this.multiSubscriptionLinearLayout = linearLayout;
        this.multiSubscriptionLinearLayout1 = linearLayout1;
        this.multiSubscriptionLinearLayout2 = linearLayout2;
        this.multiSubscriptionLinearLayout3 = linearLayout3;
        this.multiSubscriptionTextView = subscriptionText;
    }
}
