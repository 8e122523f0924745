/*
 * Callbacks through which InvoiceChartModel sets up, fills or hides the chart.
 */
package ui.chart

import com.github.mikephil.charting.data.BarEntry

interface InvoiceChartView {
    fun setupChart()
    fun hide()
    fun setEntries(entries: List<BarEntry>)
    fun setXAxisLabels(labels: Map<Float, String>)
}
