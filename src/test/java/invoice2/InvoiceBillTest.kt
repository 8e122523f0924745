/*
 * Tests the invoice tab's latest bill, the invoice list and the chart against the bills seeded in
 * the test backend. invoiceTab waits until the bill amount and the download button are visible.
 * nextDownload registers a capture stream for the next media store row and must run before the
 * click, since the app has not yet inserted that row. viewerOpened then finds the ACTION_VIEW
 * intent the download fires, so a test can compare its URI with the prepared one and search the
 * captured PDF bytes.
 */
package invoice2

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.npdconcept.android.tele2.postpaid.R
import java.io.ByteArrayOutputStream
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** I1, I2: the invoice tab's latest bill (pay, download) and the invoice list with its PDFs. */
@RunWith(RobolectricTestRunner::class)
class InvoiceBillTest {

    /**
     * Keeps the visible views with this id from every view under the decor view, and callers take
     * first() or any() of them.
     */
    private fun shown(a: Activity, id: Int) = all(a.window.decorView).filter { it.id == id && it.isShown }

    private fun invoiceTab(): Activity {
        val home = InvoicesTabTest.invoiceTab()
        // Waits for both the formatted amount and the download button, so callers can click the
        // button at once.
        Screens.idleUntil(what = { "the bill amount" }) {
            shown(home, R.id.textBillAmount).any { (it as TextView).text.toString() == "21,50 €" } &&
                shown(home, R.id.buttonDownloadInvoice).any()
        }
        return home
    }

    /**
     * Registers a stream for the next file saved to Downloads (Robolectric's media store numbers its
     * rows one after the last); returns its address and bytes.
     */
    private fun nextDownload(a: Activity): Pair<android.net.Uri, ByteArrayOutputStream> {
        val resolver = a.application.contentResolver
        // Takes the largest _ID in Downloads, or 0 when it is empty. For example, with rows 3 and
        // 5 the next file is expected at id 6.
        val last = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.maxOrNull() ?: 0L }
        val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, last + 1)
        val bytes = ByteArrayOutputStream()
        // Writes the app makes to this URI through the resolver land in bytes.
        shadowOf(resolver).registerOutputStream(uri, bytes)
        return uri to bytes
    }

    /** The name and folder of a file the media store holds. */
    private fun stored(a: Activity, uri: android.net.Uri): List<String> =
        a.application.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!
            .use { c -> c.moveToFirst(); listOf(c.getString(0), c.getString(1)) }

    private fun viewerOpened(a: Activity): Intent {
        var viewer: Intent? = null
        Screens.idleUntil(what = { "the PDF viewer" }) {
            // nextStartedActivity removes each intent it returns, so the intents passed over on
            // the way to the ACTION_VIEW one are discarded. The sequence ends when it returns
            // null.
            generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
                ?.also { viewer = it } != null
        }
        return viewer!!
    }

    @Test
    fun latestBillIsDownloadedToDownloadsAndPaidThroughTheBankList() {
        val home = invoiceTab()
        val (uri, bytes) = nextDownload(home)
        shown(home, R.id.buttonDownloadInvoice).first().performClick()
        val viewer = viewerOpened(home)
        // The viewer must open the same row the download wrote, which ties the intent to the
        // captured bytes.
        assertEquals(uri, viewer.data)
        assertEquals("application/pdf", viewer.type)
        val (name, folder) = stored(home, uri)
        assertEquals("operator_INV-1001-02.pdf", name)
        assertTrue(folder.startsWith("Download"))
        // ISO_8859_1 maps each byte to one char, so the PDF's text can be searched even among
        // binary bytes.
        assertTrue(bytes.toString(Charsets.ISO_8859_1.name()).contains("Invoice INV-1001-02 of account 1000001"))

        shown(home, R.id.buttonPayForCurrentInvoice).first().performClick()
        Screens.idleUntil(what = { "the bank list with the amount to pay" }) {
            // The bank list must show the same amount the bill showed.
            shown(home, R.id.textEditInvoiceAmount).any { (it as TextView).text.toString() == "21,50 €" }
        }
    }

    @Test
    fun invoiceListShowsTheBillsAndOpensTheirPdf() {
        val home = invoiceTab()
        shown(home, R.id.buttonInvoices).first().performClick()
        Screens.idleUntil(what = { "the invoice list" }) {
            // Waits for a visible RecyclerView holding exactly the two seeded invoices.
            shown(home, R.id.recyclerView).any { (it as? RecyclerView)?.adapter?.itemCount == 2 }
        }
        val list = shown(home, R.id.recyclerView).first { (it as? RecyclerView)?.adapter?.itemCount == 2 } as RecyclerView
        val months = all(list).filter { it.id == R.id.titleView }.map { (it as TextView).text.toString() }.toList()
        // The list shows the newest invoice first.
        assertEquals(listOf("December 2024", "November 2024"), months)
        val (uri, bytes) = nextDownload(home)
        // Child 1 is the older invoice, so the captured PDF must be INV-1001-01.
        list.getChildAt(1).performClick()
        assertEquals(uri, viewerOpened(home).data)
        assertTrue(bytes.toString(Charsets.ISO_8859_1.name()).contains("Invoice INV-1001-01"))
    }

    @Test
    fun chartTabShowsTheBillsAmounts() {
        val home = InvoicesTabTest.invoiceTab()
        Screens.idleUntil(what = { "the invoices button" }) { home.findViewById<android.view.View>(R.id.buttonInvoices)?.isShown == true }
        home.findViewById<android.view.View>(R.id.buttonInvoices).performClick()
        Screens.idleUntil(what = { "the invoice list" }) { home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        // Index 1 selects the second tab, which holds the chart.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val chart = home.findViewById<BarChart>(R.id.chartInvoices)
        val total = home.findViewById<TextView>(R.id.textTotalPerPeriod)
        assertTrue(chart.isShown)
        // One bar a bill, oldest first, as high as the amount still due; the latest is selected.
        val bars = chart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }
        // Each pair is a bar's formatted x label and its height.
        assertEquals(listOf("11.24" to 0f, "12.24" to 21.5f), bars.map { chart.xAxis.valueFormatter.getFormattedValue(it.x) to it.y })
        assertEquals("21,50 €", total.text.toString())
        // Highlighting the first bar switches the total to that bill's amount due.
        chart.highlightValue(bars[0].x, 0)
        assertEquals("0,00 €", total.text.toString())
    }
}
