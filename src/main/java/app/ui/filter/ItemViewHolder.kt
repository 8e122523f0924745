/*
 * Base holder that draws one item, its selected state and click callback.
 */
package app.ui.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T, selected: Boolean, onClick: (T) -> Unit)
}
