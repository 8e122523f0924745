/*
 * Shows a list of items in a RecyclerView and tracks at most one selected position. The selection
 * changes on an item click or through selectItem and selectWhere, and each change redraws the old
 * and new rows. Assigning items runs ItemsProperty, which moves the selection to the same item in
 * the new list and then passes both lists to diffAndDispatch.
 */
package app.ui.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SingleSelectAdapter<T>(
    private val onClickListener: (T) -> Unit,
    private val viewHolderFactory: ViewHolderFactory<T>
) : RecyclerView.Adapter<ItemViewHolder<T>>() {

    var selectedPosition = RecyclerView.NO_POSITION
        private set

    var items: List<T> by ItemsProperty(emptyList(), this)

    val selectedItem: T?
        get() = if (selectedPosition < 0) null else items[selectedPosition]

    fun selectItem(item: T) = updateSelection(items.indexOf(item))

    fun selectWhere(predicate: (T) -> Boolean) {
        updateSelection(items.indexOfFirst(predicate))
    }

    /**
     * Negative positions are ignored, so asking for an item that is not in the list keeps the
     * current selection.
     */
    private fun updateSelection(position: Int) {
        if (position < 0) return
        val prevPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(prevPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        val item = items[position]
        holder.bind(item, selectedPosition == position) {
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition)
            }
            // Reads the holder's current position instead of the bound one, which can be stale
            // after rows move.
            selectedPosition = holder.adapterPosition
            notifyItemChanged(selectedPosition)
            onClickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        return viewHolderFactory.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private class ItemsProperty<T>(
        initialValue: List<T>,
        private val adapter: SingleSelectAdapter<T>
    ) : ObservableProperty<List<T>>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: List<T>, newValue: List<T>) {
            if (adapter.selectedPosition >= 0) {
                // Follows the selected item by equality. Old [a, b, c] with 1 selected and new [b,
                // c] gives 0. If b is gone, indexOf gives -1 and selectedItem becomes null.
                adapter.selectedPosition = newValue.indexOf(oldValue[adapter.selectedPosition])
            }
            adapter.diffAndDispatch(oldValue, newValue, ItemEquals)
        }
    }

    private object ItemEquals : (Any?, Any?) -> Boolean {

        override fun invoke(oldItem: Any?, newItem: Any?): Boolean {
            return oldItem == newItem
        }
    }
}
