/*
 * Bundles the bottom tools panel's root and thirteen views so code can reach them by name. It only
 * stores what its constructor gets, in argument order, and looks nothing up itself. Every field is
 * a plain View, so callers cast to the widget type they need.
 */
package com.tortenia.removalfree.databinding;

import android.view.View;

/**
 * The bottom tools' view binding (fragment_bottom_tools): the root and the views in the order
 * BottomToolsFragment passes them.
 */
public final class FragmentBottomToolsBinding {
    public final View root;
    public final View bottomToolsAdjustmentButton;
    public final View bottomToolsAiFillButton;
    public final View bottomToolsFiltersButton;
    public final View bottomToolsPhotoEditButton;
    public final View bottomToolsPhotoFrameButton;
    public final View bottomToolsRemovalButton;
    public final View removeLineImageView;
    public final View removeLineTextView;
    public final View removeLineVIPImageView;
    public final View removeObjectImageView;
    public final View removeObjectTextView;
    public final View removeObjectVIPImageView;
    public final View toolsLinearLayout;

    /**
     * Arguments are positional and all typed View, so the caller's order must match the fields.
     * Two swapped views, for example the line and object VIP images, still compile and bind
     * silently under the wrong names.
     */
    public FragmentBottomToolsBinding(View root, View adjustment, View aiFill, View filters, View photoEdit, View photoFrame, View removal,
              View removeLineImage, View removeLineText, View removeLineVip, View removeObjectImage,
              View removeObjectText, View removeObjectVip, View tools) {
        this.root = root;
        this.bottomToolsAdjustmentButton = adjustment;
        this.bottomToolsAiFillButton = aiFill;
        this.bottomToolsFiltersButton = filters;
        this.bottomToolsPhotoEditButton = photoEdit;
        this.bottomToolsPhotoFrameButton = photoFrame;
        this.bottomToolsRemovalButton = removal;
        this.removeLineImageView = removeLineImage;
        this.removeLineTextView = removeLineText;
        this.removeLineVIPImageView = removeLineVip;
        this.removeObjectImageView = removeObjectImage;
        this.removeObjectTextView = removeObjectText;
        this.removeObjectVIPImageView = removeObjectVip;
        this.toolsLinearLayout = tools;
    }
}
