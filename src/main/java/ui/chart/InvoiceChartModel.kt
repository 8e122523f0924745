/*
 * Turns a list of invoices into bar positions and date labels on a 0 to 72 x axis and pushes them
 * to an InvoiceChartView. Assigning the listener sets the chart up. Each updateInvoices call then
 * sends labels before entries, or hides the chart when there are no invoices.
 */
package ui.chart

import com.github.mikephil.charting.data.BarEntry
import lv.tele2.app.entities.invoice.BtInvoice
import lv.tele2.app.utils.FormatUtils
import java.util.Comparator
import java.util.HashMap

class InvoiceChartModel {

    var listener: InvoiceChartView? = null
        set(value) {
            field = value
            value?.setupChart()
        }

    /**
     * Set by the presenter to the label of the selected bar, so its renderer can colour that label
     * differently.
     */
    var xAxisLabel: String? = null

    class InvoicePeriodComparator : Comparator<BtInvoice> {
        override fun compare(left: BtInvoice, right: BtInvoice): Int {
            // compareValues orders a null period before any non-null one.
            return compareValues(left.invoicePeriod, right.invoicePeriod)
        }
    }

    fun updateInvoices(invoices: List<BtInvoice>) {
        if (invoices.isNotEmpty()) {
            // Ascending by period, then only the six latest invoices are kept.
            val sortedInvoices = invoices.sortedWith(InvoicePeriodComparator()).takeLast(6)
            val xAxisLabels = HashMap<Float, String>()
            val entries = mutableListOf<BarEntry>()
            val maxLabels = 6f

            val sortedInvoicesSize = sortedInvoices.size
            if (sortedInvoicesSize == 1) {
                val startValue = 36f
                xAxisLabels[startValue] = FormatUtils.formatDateBarChart(sortedInvoices.first().invoicePeriod.toDate())
                entries.add(BarEntry(startValue, sortedInvoices.first().outstandingAmount.toFloat()))
            } else {
                // Bars span x = 6 to 66. For example, three invoices give 30 per step and x = 6,
                // 36, 66; six give 12 and x = 6, 18, 30, 42, 54, 66.
                val perItemSize = (60f / (sortedInvoicesSize - 1).toFloat())

                sortedInvoices.forEachIndexed { counter, invoice ->
                    val xPosition = maxLabels + (counter * perItemSize)
                    xAxisLabels[xPosition] = FormatUtils.formatDateBarChart(invoice.invoicePeriod.toDate())
                    entries.add(BarEntry(xPosition, invoice.outstandingAmount.toFloat(), invoice))
                }
            }

            // Labels are keyed by the exact float x of each bar, which the label formatter looks
            // up unchanged.
            listener?.setXAxisLabels(xAxisLabels)
            listener?.setEntries(entries)
        } else {
            listener?.hide()
        }
    }
}
