/*
 * Builds tab items during inflation for the TabItem tag. It reads the text attributes' ids from
 * the attribute set and stores those ids on the created view.
 */
package app.ui.tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabItem
import app.ui.attrs.AttributeSetUtils
import app.ui.tags.ViewTags
import app.ui.widget.CustomTabItem

object TabItemFactory : ViewFactory<TabItem> {

    private val textAttributes = setOf("text", "android:text")

    private val tagName = TabItem::class.simpleName.toString()

    override fun getTagName(): String = tagName

    override fun createView(context: Context, attrs: AttributeSet?): TabItem {

        val attributeIds = attrs?.let {
            AttributeSetUtils.getResourceIds(attrs, textAttributes)
        }
        // Only the first pair's second value is used. With no attrs, or no matching attribute,
        // text is null.
        val text = attributeIds?.toList()?.firstOrNull()?.second

        // The stored tag is null when attrs was null.
        return CustomTabItem(context, attrs, text)
            .also { it.setTag(ViewTags.ATTRIBUTE_IDS, attributeIds) }
    }
}
