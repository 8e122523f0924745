/*
 * Drawer layout that forces both incoming measure specs into EXACTLY mode, keeping the size the
 * parent offered, before DrawerLayout measures itself and its drawers.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

class AppDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    // Always measure with the exact size offered by the parent
    override fun onMeasure(width: Int, height: Int) {
        // Only the mode changes: AT_MOST 1080 px becomes EXACTLY 1080 px, and an UNSPECIFIED spec
        // keeps whatever size it carries.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width),
                MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(height),
                MeasureSpec.EXACTLY)
        )
    }
}
