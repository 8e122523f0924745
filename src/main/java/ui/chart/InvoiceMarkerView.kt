/*
 * Marker drawn for the highlighted bar. Its offset centres it horizontally on the bar. draw
 * ignores the bar's y and uses a position derived from the marker's own height, so it appears at
 * the same height for every bar.
 */
package ui.chart

import android.content.Context
import android.graphics.Canvas
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.npdconcept.android.tele2.postpaid.R

class InvoiceMarkerView(ctx: Context) : MarkerView(ctx, R.layout.marker_statistic) {

    override fun getY(): Float {
        return height.toFloat()
    }

    override fun draw(canvas: Canvas, posx: Float, posy: Float) {
        // posy is discarded, so the bar's value does not move the marker vertically.
        super.draw(canvas, posx, height - 90f)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Set before the base class lays out the new content, so the measured marker is at least
        // 83 px tall.
        minimumHeight = 83
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2f), -y)
    }
}
