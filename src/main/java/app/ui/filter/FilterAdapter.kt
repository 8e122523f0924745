/*
 * Shows a row of selectable filter chips in a RecyclerView and tracks which are selected, with an
 * optional leading "All" chip that stands for no filtering. Assigning items diffs the old and new
 * lists through diffAndDispatch. Selection lives in the isSelected flags of the SelectableFilter
 * objects themselves, which clicks, resetSelection and selectFilters change in place before
 * notifying the affected rows. getSelectedFilters reads those flags back as keys and returns an
 * empty list while "All" is selected.
 */
package app.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProductFilterBinding
import app.shop.filters.FilterScope
import app.shop.filters.SelectableFilter
import com.npdconcept.android.tele2.postpaid.R
import kotlin.properties.Delegates

class FilterAdapter<T>(
    private val context: Context,
    private val selectedTextColor: Int = R.color.textColorPrimary,
    private val unselectedTextColor: Int = R.color.textColorPrimary
) : RecyclerView.Adapter<FilterAdapter<T>.ViewHolder>() {

    /**
     * Only reassigning the list runs a diff; the selection methods flip flags on the same objects,
     * so they must call the notify methods themselves.
     */
    var items: List<SelectableFilter<T>> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        diffAndDispatch(oldValue, newValue, SameItemComparator)
    }

    fun resetSelection() {
        // Deselect all items because we selected "All" chip.
        items.forEach { item -> item.isSelected = false }

        // Select "All" item
        findAllItem()?.also { it.isSelected = true }

        // Notify about changes
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Only position 0 is checked: an ALL item anywhere else is not found, and an empty list also
     * gives null.
     */
    private fun findAllItem() = items.firstOrNull().takeIf {
        it?.selectionType == FilterScope.ALL
    }

    fun getSelectedFilters(): List<T> {
        val allItem = findAllItem()
        // Example: items All, A, B with only A flagged return A's key; with All flagged the result
        // is empty even if A or B are flagged too.
        return if (allItem?.isSelected == true) {
            // "All" item selected. Means no selection
            emptyList()
        } else {
            // Filter out only selected items
            items.filter { it.isSelected }.map { it.key }
        }
    }

    /**
     * Example: items All, A, B with filters B and C select only B and clear All unless its key is
     * listed; filters holding only C match nothing, so selection falls back to All.
     */
    fun selectFilters(filters: List<T>) {
        if (filters.isEmpty()) {
            resetSelection()
            return
        } else {
            var selectedCount = 0

            items.forEach { item ->
                item.isSelected = filters.contains(item.key)
                if (item.isSelected) selectedCount++
            }

            if (selectedCount == 0) {
                resetSelection()
                return
            }
        }

        notifyItemRangeChanged(0, items.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProductFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(
        private val binding: ItemProductFilterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener captures the position given at bind time, and toggleItem indexes
         * items with it.
         */
        fun bind(item: SelectableFilter<T>, position: Int) {
            with(binding.button) {
                text = item.label

                val background = if (item.isSelected) R.drawable.bg_rounded_blue
                else R.drawable.bg_rounded_border_black

                val textColor = ResourcesCompat.getColor(
                    this@FilterAdapter.context.resources,
                    if (item.isSelected) selectedTextColor else unselectedTextColor,
                    this@FilterAdapter.context.theme
                )

                setBackground(
                    ResourcesCompat.getDrawable(
                        this@FilterAdapter.context.resources,
                        background,
                        this@FilterAdapter.context.theme
                    )
                )
                setTextColor(textColor)

                setOnClickListener {
                    // Any other scope value does nothing on click.
                    when (item.selectionType) {
                        FilterScope.SELF -> toggleItem(item, position)
                        FilterScope.ALL -> resetSelection()
                        else -> {
                        }
                    }
                }
            }
        }

        /**
         * Example: with All selected, tapping A flags A, clears All and redraws row 0, then
         * redraws A's row; tapping A again leaves nothing flagged, so resetSelection reselects All
         * and redraws every row.
         */
        private fun toggleItem(item: SelectableFilter<T>, position: Int) {
            // Toggle selection state of this item
            items[position].isSelected = !item.isSelected

            // Deselect the "All" item if it was selected
            findAllItem()?.also { allItem ->
                if (allItem.isSelected) {
                    allItem.isSelected = false
                    notifyItemChanged(0)
                }
            }

            // If nothing is selected. Select "All" item
            if (getSelectedFilters().isEmpty()) {
                resetSelection()
            }

            // Notify about changed item
            notifyItemChanged(position)
        }
    }

    /**
     * Passed to diffAndDispatch as the content check; it applies the same == test used there for
     * item identity.
     */
    private object SameItemComparator : ((SelectableFilter<*>, SelectableFilter<*>) -> Boolean) {
        override fun invoke(o: SelectableFilter<*>, n: SelectableFilter<*>) = o == n
    }
}
