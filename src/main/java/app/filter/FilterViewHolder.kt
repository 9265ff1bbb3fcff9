/*
 * Holds the image and name views of one filter item in a RecyclerView, looked up by resource id
 * once per holder.
 */
package app.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortenia.removalfree.R

class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById<View>(R.id.filter_image) as ImageView
    val name: TextView = view.findViewById<View>(R.id.filter_name) as TextView
}
