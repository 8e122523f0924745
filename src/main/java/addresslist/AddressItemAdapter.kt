/*
 * Backs an Android drop-down: getFilter narrows items into a separate shown list, and
 * publishResults swaps that list in and redraws. getCount, getItem and getView read only shown,
 * while filtering reads only items, so assigning items shows the whole list again until the next
 * filter pass.
 */
package addresslist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * Drop-down adapter of an address field. items holds every suggestion; the filter keeps those
 * matchTextSelector accepts for the typed text (all of them for empty text), and with
 * addExistValuesFirst an item whose label equals the typed text is listed first.
 * onBeforeUpdated gets the number of rows about to be shown.
 */
class AddressItemAdapter<T>(
    private val context: Context,
    private val addExistValuesFirst: Boolean = false,
    private val matchTextSelector: (CharSequence, T) -> Boolean,
    private val labelSelector: (T) -> String,
    private val onBeforeUpdated: ((Int) -> Unit)? = null
) : BaseAdapter(), Filterable {

    var items: List<T> = emptyList()
        set(value) {
            field = value
            shown = value
        }

    private var shown: List<T> = emptyList()

    fun clear() {
        // Goes through the items setter, so shown is emptied as well.
        items = emptyList()
    }

    override fun getCount(): Int = shown.size

    override fun getItem(position: Int): T = shown[position]

    /**
     * Ids are positions in shown, so the same item gets a new id after filtering.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as is; only its text is reset.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        (view as TextView).text = labelSelector(getItem(position))
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Read once, so every step below filters the same list.
            val all = items
            val matched = if (constraint.isNullOrEmpty()) {
                all
            } else {
                val found = all.filter { matchTextSelector(constraint, it) }
                if (addExistValuesFirst) {
                    val exact = found.filter { labelSelector(it).equals(constraint.toString(), ignoreCase = true) }
                    // Example: typed "5" with found labels 15, 5, 5A gives exact [5] and the
                    // result 5, 15, 5A; the other items keep their order.
                    exact + (found - exact.toSet())
                } else {
                    found
                }
            }
            return FilterResults().apply {
                values = matched
                count = matched.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null or non-list result is shown as an empty list.
            val result = (results?.values as? List<T>) ?: emptyList()
            onBeforeUpdated?.invoke(result.size)
            shown = result
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // Picking a row puts its label into the field; a null result gives empty text.
            @Suppress("UNCHECKED_CAST")
            return (resultValue as? T)?.let(labelSelector) ?: ""
        }
    }
}
