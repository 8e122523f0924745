/*
 * Pairs the TabLayout simple class name with a builder that returns the app's CustomTabLayout for
 * the given context and attributes.
 */
package app.ui.tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import app.ui.widget.CustomTabLayout

object TabLayoutFactory : ViewFactory<TabLayout> {
    private val tagName = TabLayout::class.simpleName.toString()

    override fun getTagName(): String = tagName

    override fun createView(context: Context, attrs: AttributeSet?): TabLayout {
        return CustomTabLayout(context, attrs)
    }
}
