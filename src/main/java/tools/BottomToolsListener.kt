/*
 * Every callback receives the fragment that raised it, so one host can tell several fragments
 * apart.
 */
package tools

import com.tortenia.removalfree.fragment.BottomToolsFragment

/** What the bottom tools ask of their host: the two removal modes, and the tool at an index. */
interface BottomToolsListener {
    fun bottomToolsDidSelectDeleteObject(fragment: BottomToolsFragment)
    fun bottomToolsDidSelectDeleteLine(fragment: BottomToolsFragment)
    fun bottomToolsDidSelectItemAtIndex(fragment: BottomToolsFragment, index: Int)
}
