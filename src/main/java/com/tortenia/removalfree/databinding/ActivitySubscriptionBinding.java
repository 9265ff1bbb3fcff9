/*
 * Inflates activity_subscription and looks up its thirteen child views by id once, keeping them as
 * fields. inflate is the only way to build it, since the constructor is private. getRoot then
 * returns the inflated tree, which the caller must attach itself.
 */
package com.tortenia.removalfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenia.removalfree.R;

/** View binding of layout activity_subscription. */
public final class ActivitySubscriptionBinding {
    private final View rootView;
    public final ImageButton closeButton;
    public final TextView headerTitle;
    public final Button tabBasic;
    public final Button tabPlus;
    public final Button tabPro;
    public final TextView benefitsTitle;
    public final LinearLayout benefitsContainer;
    public final LinearLayout plansContainer;
    public final Button subscribeButton;
    public final TextView autoRenewText;
    public final TextView privacyLink;
    public final TextView termsLink;
    public final TextView restoreLink;

    /**
     * findViewById returns null when the layout has no view with that id, so a missing or renamed
     * id leaves its field null and fails only when the field is first used.
     */
    private ActivitySubscriptionBinding(View rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.closeButton);
        headerTitle = rootView.findViewById(R.id.headerTitle);
        tabBasic = rootView.findViewById(R.id.tabBasic);
        tabPlus = rootView.findViewById(R.id.tabPlus);
        tabPro = rootView.findViewById(R.id.tabPro);
        benefitsTitle = rootView.findViewById(R.id.benefitsTitle);
        benefitsContainer = rootView.findViewById(R.id.benefitsContainer);
        plansContainer = rootView.findViewById(R.id.plansContainer);
        subscribeButton = rootView.findViewById(R.id.subscribeButton);
        autoRenewText = rootView.findViewById(R.id.autoRenewText);
        privacyLink = rootView.findViewById(R.id.privacyLink);
        termsLink = rootView.findViewById(R.id.termsLink);
        restoreLink = rootView.findViewById(R.id.restoreLink);
    }

    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the tree starts detached and its
        // root's layout params aren't resolved against a parent until the caller adds it
        // somewhere.
        return new ActivitySubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
