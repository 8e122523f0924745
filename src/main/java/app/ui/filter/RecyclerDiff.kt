/*
 * Extension on any RecyclerView adapter that computes the changes between two lists with DiffUtil
 * and sends the resulting insert, remove, move and change notifications to that adapter. Item
 * identity uses ==, while the caller's compare function decides whether contents changed.
 */
package app.ui.filter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Uses DiffUtil to smartly recalculate and dispatch updates
 * to the list of RecyclerView items.
 */
fun <T> RecyclerView.Adapter<*>.diffAndDispatch(
    oldList: List<T>,
    newList: List<T>,
    compare: (n: T, o: T) -> Boolean
) {
    // calculateDiff runs on the calling thread and, with this overload, also detects moved items.
    val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            compare(oldList[oldItemPosition], newList[newItemPosition])
    })

    diff.dispatchUpdatesTo(this)
}
