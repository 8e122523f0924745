/*
 * An ArrayAdapter whose first entry can serve as a hint. When hasHint is set, position 0 shows
 * itemHint in the hint colour in the closed view and is replaced by an empty View in the
 * drop-down, so it cannot be picked from the list. The element at position 0 is still adapter
 * data, so callers add a placeholder first and read a selection of 0 as no choice.
 */
package app.ui.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.npdconcept.android.tele2.postpaid.R

class HintArrayAdapter<T>(
    context: Context,
    resource: Int,
    private val textViewId: Int,
    private val hasHint: Boolean,
    private val itemHint: String
) : ArrayAdapter<T>(context, resource, textViewId) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if (position == 0 && hasHint) {
            // Hide the hint item in the drop-down list
            val hintView = View(context)
            hintView
        } else super.getDropDownView(position, null, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // For position 0 the hint text replaces whatever text the base class set for that element.
        val itemView = super.getView(position, convertView, parent)
        if (position == 0 && hasHint) {
            val textView = itemView.findViewById<TextView>(textViewId)
            textView.text = itemHint
            textView.setTextColor(
                ResourcesCompat.getColor(
                    textView.context.resources,
                    R.color.textColorHint,
                    textView.context.theme
                )
            )
        }
        return itemView
    }
}
