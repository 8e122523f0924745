/*
 * Shows one product color swatch: it inflates its layout into itself, gets its dependencies
 * injected except in the layout editor, and paints the wrapper from a color string.
 */
package app.store.product

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ProductColorBinding
import lv.tele2.app.Tele2App

class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ProductColorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (!isInEditMode) {
            Tele2App.appComponent(context).inject(this)
        }
    }

    fun setColor(colorCode: String) {
        // Color.parseColor takes strings such as "#FF0000" and throws IllegalArgumentException on
        // any it cannot parse.
        binding.colorsWrapper.setBackgroundColor(Color.parseColor(colorCode))
    }
}
