/*
 * Turns a click into one call on the bottom tools fragment's helper, chosen by the actionType
 * fixed at construction. Values 0 and 1 select object and line deletion. Values 2 through 6 map to
 * item indices 0, 5, 1, 2 and 3, and any other value, negative ones included, maps to index 4.
 * When helper is null the click does nothing. The helper is read at click time, not when the
 * listener is built, so a helper set after construction still receives the call.
 */
package adjustment;

import android.view.View;

import com.tortenia.removalfree.fragment.BottomToolsFragment;

import tools.BottomToolsListener;

public final class BottomToolsClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and never changed, and it alone picks the branch taken in
     * onClick.
     */
    public final int actionType;
    public final BottomToolsFragment fragment;

    public BottomToolsClickListener(BottomToolsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BottomToolsFragment bottomToolsFragment;
        BottomToolsListener bottomToolsListener;

        // The index order does not follow the case order: for example actionType 3 sends index 5,
        // and actionType 7 falls to default and sends index 4.
        switch (this.actionType) {
            case 0: // Delete object
                bottomToolsFragment = this.fragment;
                
                // helper is read afresh on each click and null-checked, and the call passes the
                // same fragment as its first argument.
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectDeleteObject(bottomToolsFragment);
                }
                break;
            case 1: // Delete line
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectDeleteLine(bottomToolsFragment);
                }
                break;
            case 2: // SelectItem 0
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectItemAtIndex(bottomToolsFragment, 0);
                }
                break;
            case 3: // SelectItem 5
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectItemAtIndex(bottomToolsFragment, 5);
                }
                break;
            case 4: // SelectItem 1
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectItemAtIndex(bottomToolsFragment, 1);
                }
                break;
            case 5: // SelectItem 2
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectItemAtIndex(bottomToolsFragment, 2);
                }
                break;
            case 6: // SelectItem 3
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectItemAtIndex(bottomToolsFragment, 3);
                }
                break;
            // Catches every actionType above 6 and below 0, not only 7.
            default: // SelectItem 4
                bottomToolsFragment = this.fragment;
                
                bottomToolsListener = bottomToolsFragment.helper;
                if (bottomToolsListener != null) {
                    bottomToolsListener.bottomToolsDidSelectItemAtIndex(bottomToolsFragment, 4);
                }
                break;
        }
    }
}
