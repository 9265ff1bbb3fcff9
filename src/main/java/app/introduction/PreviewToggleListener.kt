/*
 * Handles taps for IntroductionFilterFragment. Action 0 flips owner.showingAfter and swaps the
 * image on owner.binding.B between filter_before and filter_after. Any other action advances the
 * welcome activity's slide.
 */
package app.introduction

import android.view.View
import android.widget.ImageView
import com.tortenia.removalfree.R
import com.tortenia.removalfree.introduction.IntroducitionWelcomeActivity

internal class PreviewToggleListener(
    private val owner: IntroductionFilterFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // The if expression both updates the state and yields the tapped view's alpha: leaving
            // the after state gives 1.0, entering it gives 0.75.
            0 -> {
                // Toggle preview state
                view.alpha = if (owner.showingAfter) {
                    owner.showingAfter = false
                    (owner.binding.B as ImageView).setImageResource(R.drawable.filter_before)
                    1.0f
                } else {
                    owner.showingAfter = true
                    (owner.binding.B as ImageView).setImageResource(R.drawable.filter_after)
                    0.75f
                }
            }
            else -> {
                // Continue to next slide
                val activity = owner.activity as IntroducitionWelcomeActivity
                activity.advanceSlide()
            }
        }
    }
}
