/*
 * Contract pairing a tag name with a builder for the matching view type.
 */
package app.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface ViewFactory<out T : View> {
    fun getTagName(): String
    fun createView(context: Context, attrs: AttributeSet?): T
}
