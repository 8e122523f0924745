/*
 * Autocomplete field that filters at any text length, empty included, and whenever it gains focus
 * filters the current text and opens the suggestion dropdown.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class Tele2AutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    override fun enoughToFilter(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // Filtering runs on the whole current text.
            performFiltering(text, 0)
            showDropDown()
        }
    }
}
