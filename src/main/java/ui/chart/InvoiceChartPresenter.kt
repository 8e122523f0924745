/*
 * Configures and fills an MPAndroidChart bar chart of invoices and keeps one bar highlighted. bind
 * stores the views and hands itself to an InvoiceChartModel, which triggers setupChart.
 * setInvoices then lets the model call setXAxisLabels and setEntries, or hide. Selecting a bar
 * records its highlight and stores its formatted label in the model. The custom x-axis renderer
 * reads that label to colour the selected date differently. Every chart method does nothing while
 * no chart is bound.
 */
package ui.chart

import android.graphics.Canvas
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.npdconcept.android.tele2.postpaid.R
import kotlin.collections.last
import lv.tele2.app.utils.MiscUtils
import lv.tele2.app.entities.invoice.BtInvoice

class InvoiceChartPresenter : InvoiceChartView, OnChartValueSelectedListener {

    /**
     * The most recent highlight, restored when the chart reports that nothing is selected.
     */
    private var lastHighlight: Highlight? = null

    /**
     * Receives every selection after this presenter has handled it.
     */
    private var selectionListener: OnChartValueSelectedListener? = null

    override fun onValueSelected(e: Entry, h: Highlight?) {
        lastHighlight = h
        selectionListener?.onValueSelected(e, h)

        chart?.apply {
            // The value formatter is the MapLabelFormatter set in setXAxisLabels, so this yields
            // the label stored at exactly e.x, or an empty string.
            val xLabel = xAxis.valueFormatter.getFormattedValue(e.x)
            labelHolder.xAxisLabel = xLabel
        }
    }

    override fun onNothingSelected() {
        // Re-applying the previous highlight keeps a bar selected when the user taps where there
        // is no bar.
        chart?.highlightValue(lastHighlight)
    }

    /**
     * Holds both the model logic and the selected label shared with the x-axis renderer.
     */
    private val labelHolder = InvoiceChartModel()

    class MapLabelFormatter(private val labels: Map<Float, String>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Only an exact float match gets text; every other axis position draws an empty label.
            return labels[value] ?: ""
        }
    }

    private var container: ConstraintLayout? = null
    private var chart: BarChart? = null

    fun bind(container: ConstraintLayout, chart: BarChart, valueSelectedListener: OnChartValueSelectedListener) {
        this.container = container
        this.chart = chart
        this.selectionListener = valueSelectedListener
        // Assigned last because the model's setter calls setupChart, which needs the chart stored
        // just above.
        labelHolder.listener = this
    }

    fun unbind() {
        // After this, each chart method returns without effect because chart and container are
        // null.
        labelHolder.listener = null
        container = null
        chart = null
    }

    override fun setEntries(entries: List<BarEntry>) {
        chart?.apply {
            // Reuses the existing first data set when there is one, so the styling set in the else
            // branch is kept and only the entries change.
            if (data != null && (data as BarData).dataSetCount > 0) {
                val set = (data as BarData).getDataSetByIndex(0) as BarDataSet
                set.entries = entries
                data.notifyDataChanged()
                notifyDataSetChanged()
            } else {
                val set = BarDataSet(entries, "")
                set.color = ContextCompat.getColor(context, R.color.Gray)
                set.highLightColor = ContextCompat.getColor(context, R.color.DeepBlue)
                set.highLightAlpha = 255
                set.setDrawValues(false)

                val dataSets: List<IBarDataSet> = listOf(set)
                val data = BarData(dataSets)
                // Width in x-axis units; the closest bar spacing the model produces is 12, so bars
                // do not overlap.
                data.barWidth = 5f
                setData(data)
            }
            // The model only calls this with a non-empty list, and last() relies on that. The last
            // entry is the newest invoice. Highlighting it with the listener enabled fires
            // onValueSelected, which sets the label to colour.
            highlightValue(entries.last().x, 0)
            invalidate()
        }
    }

    override fun setupChart() {
        // Does nothing if called before a chart is bound.
        val barChart = chart ?: return
        val textColor = ContextCompat.getColor(barChart.context, R.color.dark_shade_grey)
        val font = ResourcesCompat.getFont(barChart.context, R.font.tele2slab_regular)

        barChart.apply {
            setTouchEnabled(true)
            setPinchZoom(false)
            setScaleEnabled(false)
            legend.setEnabled(false)
            axisRight.setDrawLabels(false)
            setFitBars(true)
            description.setEnabled(false)
            axisLeft.setTextSize(12f)
            axisLeft.setTextColor(textColor)
            axisLeft.typeface = font
            axisLeft.setDrawAxisLine(false)
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            val markerView = InvoiceMarkerView(context)
            markerView.setChartView(this)
            marker = markerView
            setExtraOffsets(0f, 20f, 0f, 50f)
            // Routes the chart's selection callbacks through this presenter before the outer
            // listener gets them.
            setOnChartValueSelectedListener(this@InvoiceChartPresenter)

            val labelRenderer = object : XAxisRenderer(
                    this.viewPortHandler,
                    xAxis,
                    getTransformer(YAxis.AxisDependency.LEFT)
            ) {
                override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
                    /*
                     * {formattedLabel} is the value returned by the axis value formatter;
                     * a two-line label is drawn as two separate lines
                     */

                    if (formattedLabel == labelHolder.xAxisLabel) {
                        // The axis label paint is shared across labels, so its colour must be set
                        // again for every label drawn.
                        mAxisLabelPaint.color = ContextCompat.getColor(context, R.color.DeepBlue)
                    } else {
                        mAxisLabelPaint.color = ContextCompat.getColor(context, R.color.dark_shade_grey)
                    }

                    when {
                        formattedLabel.isEmpty() -> {
                            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
                        }
                        // Two-line labels are drawn as title then date, with the date lowered by
                        // the x axis label height plus 4 dp.
                        formattedLabel.split("\n").size == 2 -> {
                            val labelTitle = formattedLabel.split("\n")[0]
                            val labelDate = formattedLabel.split("\n")[1]

                            // Copied into a local so the null check holds for the mutable chart
                            // property.
                            val tempChart = chart

                            if (tempChart == null) {
                                super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
                            } else {

                                val dateLabelTopMargin = 4 // 4 dp

                                // Converts the 4 dp gap to pixels; the value is a vertical margin.
                                val width = MiscUtils.dpToPx(dateLabelTopMargin, resources)
                                // The date line starts one label height plus the gap below the
                                // title line.
                                val dateLabelYPosition = y + tempChart.xAxis.mLabelHeight + width

                                super.drawLabel(c, labelTitle, x, y, anchor, angleDegrees)
                                super.drawLabel(c, labelDate, x, dateLabelYPosition, anchor, angleDegrees)
                            }
                        }
                        else -> {
                            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
                        }
                    }

                }
            }

            setXAxisRenderer(labelRenderer)
        }
    }

    /**
     * The model calls this before setEntries, so the formatter is in place when the new highlight
     * reads a label.
     */
    override fun setXAxisLabels(labels: Map<Float, String>) {
        chart?.apply {
            val textColor = ContextCompat.getColor(context, R.color.textSecondaryColor)
            val font = ResourcesCompat.getFont(context, R.font.tele2slab_regular)

            xAxis.setDrawGridLines(false)
            xAxis.setTextSize(12f)
            xAxis.setTextColor(textColor)
            xAxis.setGranularity(1f)
            xAxis.setAxisMinimum(0f)
            // Fixed range 0 to 72 matches the model's positions 6 to 66 and single-bar position
            // 36.
            xAxis.setAxisMaximum(72f)
            xAxis.typeface = font
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setLabelCount(72, true)
            xAxis.valueFormatter = MapLabelFormatter(labels)
        }
    }

    override fun hide() {
        // Hides the whole container, not only the chart.
        container?.visibility = View.GONE
    }

    fun setInvoices(invoices: List<BtInvoice>) {
        // Only has an effect after bind, because the model reaches the chart through its listener.
        labelHolder.updateInvoices(invoices)
    }
}
