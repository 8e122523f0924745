/*
 * Gives the shared widget provider base the 2x1 blue layout and adds nothing else.
 */
package lv.tele2.app.ui.appwidget.formats

import com.npdconcept.android.tele2.postpaid.R
import app.widget.BaseAppWidgetProvider

class BlueSmallTele2AppWidgetProvider : BaseAppWidgetProvider() {

    override val layoutId: Int
        get() = R.layout.appwidget_blue_2x1
}
