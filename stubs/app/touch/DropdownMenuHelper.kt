// Stand-in for the Material library's dropdown-menu text field helper, which is internal to
// com.google.android.material.textfield (no public API): the merged ImageTouchListener (mode 0)
// names it app.touch.DropdownMenuHelper and calls lastTapTime, armed and showDropdown.
package app.touch

import android.widget.AutoCompleteTextView

class DropdownMenuHelper {
    var lastTapTime = 0L

    /** Set after a tap: a quick second tap on an open list closes it. */
    var armed = false

    companion object {
        @JvmStatic
        fun showDropdown(helper: DropdownMenuHelper, view: AutoCompleteTextView) {
            if (helper.armed && view.isPopupShowing) view.dismissDropDown() else view.showDropDown()
        }
    }
}
