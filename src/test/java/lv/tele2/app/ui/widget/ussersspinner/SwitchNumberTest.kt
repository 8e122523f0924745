/*
 * Checks that picking another number in the home screen's number spinner changes the shown usage
 * buckets. The test reads the spinner's private popupWindow and currentAdapter fields by
 * reflection and waits until at least two numbers are available. It then opens the list through
 * the header, clicks the row for 29000003 and waits for the bucket titles to change.
 */
package lv.tele2.app.ui.widget.ussersspinner

import android.view.View
import android.widget.ListPopupWindow
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import lorranex.SpinnerItem
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.Screens
import lv.tele2.app.Screens.all
import lv.tele2.app.ui.widget.spinner.AppSpinnerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** O8: customer 29000002 (his private account) switches the overview from his own number to his router's number 29000003. */
@RunWith(RobolectricTestRunner::class)
class SwitchNumberTest {

    /**
     * Titles of all bucket views under root, whether they are shown or not.
     */
    private fun bucketTitles(root: View) =
        all(root).filter { it.id == R.id.textBucketType }.map { (it as TextView).text.toString() }.toList()

    @Test
    fun switchingTheNumberShowsTheOtherNumbersBuckets() {
        val home = HomeShellTest.chosenAccountHome("Janis private") // his private account: 29000002, 29000003
        Screens.idleUntil(what = { "Janis' buckets; shown: " + bucketTitles(home.window.decorView) }) {
            // Clicked on every check while the next button exists, so the same wait also gets past
            // the suggestion.
            home.findViewById<View>(R.id.nextButton)?.performClick() // the biometric suggestion, where it comes
            bucketTitles(home.window.decorView).contains("Large data")
        }
        val spinner = home.findViewById<AppSpinnerView>(R.id.spinnerUsers)
        val popup = AppSpinnerView::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }.get(spinner) as ListPopupWindow
        // Uses the popup list's adapter when there is one, otherwise the private current adapter;
        // a missing adapter counts as 0.
        Screens.idleUntil(what = { "the numbers in the spinner" }) { (popup.listView?.adapter ?: spinnerAdapter(spinner))?.count ?: 0 >= 2 }
        // The header opens the list of numbers; the router's number is picked from it.
        home.findViewById<View>(R.id.spinnerHeader).performClick()
        Screens.idleUntil(what = { "the open list" }) { popup.isShowing && popup.listView != null }
        val list = popup.listView!!
        // Finds the row whose item carries 29000003; first throws if it is absent.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as SpinnerItem).msisdn.msisdn == "29000003" }
        // Fires the list's item click with a freshly made row view, as a tap on that row would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        Screens.idleUntil(what = { "the router's buckets; shown: " + bucketTitles(home.window.decorView) }) {
            // The router's bucket must be shown and the previous number's bucket must be gone.
            bucketTitles(home.window.decorView).let { it.contains("Data only") && !it.contains("Large data") }
        }
    }

    private fun spinnerAdapter(spinner: AppSpinnerView) =
        AppSpinnerView::class.java.getDeclaredField("currentAdapter").apply { isAccessible = true }.get(spinner) as android.widget.Adapter?
}
