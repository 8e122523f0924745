/*
 * One test starts from the plan details screen, opens the available plans, and reads the current
 * pager page through the ViewPager2's inner RecyclerView. It orders that page's plan, confirms in
 * the PlanConfirmDialog, then waits first for a POST to offers/101 in the request log and then for
 * the backend's planId to become 101. Only planId and buckets are restored from the deep copy
 * taken at the start.
 */
package app.evlaren

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.widget.TextView
import app.contract.password.PlanDetailsTest
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App
import lv.tele2.app.TestTele2App.numberState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** P2: from the plan details, another plan is ordered through the binding confirmation; the number is then on that plan. */
@RunWith(RobolectricTestRunner::class)
class ChangePlanTest {

    @Test
    fun orderingAnotherPlanPutsTheNumberOnIt() {
        val home = PlanDetailsTest.planDetails()
        val backend = TestTele2App.backend()
        // The whole number state is copied, but only planId and buckets are put back in finally.
        val before = numberState().deepCopy()
        // The current size of the request log marks where this test's requests begin; drop(sent)
        // skips all earlier ones.
        val sent = backend.requests().size
        try {
            Screens.idleUntil(what = { "the change plan button" }) { home.findViewById<View>(R.id.viewAvailablePlans).visibility == View.VISIBLE }
            home.findViewById<View>(R.id.viewAvailablePlans).performClick()
            var page: View? = null
            Screens.idleUntil(what = { "the other plans; shown: " + texts(home.window.decorView) }) {
                val pager = home.findViewById<ViewPager2>(R.id.appViewPager)
                // ViewPager2's first child is its RecyclerView. findViewHolderForAdapterPosition
                // returns null until the current page is bound, so the wait retries until it is.
                page = (pager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(pager.currentItem)?.itemView
                page != null
            }
            // The page shown first is the "Small" plan.
            assertEquals("Small", page!!.findViewById<TextView>(R.id.textPlanTitle).text.toString())
            page!!.findViewById<View>(R.id.buttonOrder).performClick()
            // The current plan is bound: the confirmation names the plan and its penalty.
            Screens.idleUntil(what = { "the binding confirmation" }) { ShadowDialog.getLatestDialog() is PlanConfirmDialog }
            val dialog = ShadowDialog.getLatestDialog()
            // The dialog's title reads "Medium", not the "Small" of the page that was ordered.
            assertEquals("Medium", dialog.findViewById<TextView>(R.id.textPlanTitle).text.toString())
            dialog.findViewById<View>(R.id.buttonChangePlan).performClick()
            Screens.idleUntil(what = { "the plan order; requests: " + backend.requests().drop(sent) }) {
                // Each request string starts with its method, so this matches a POST whose text
                // contains offers/101.
                backend.requests().drop(sent).any { it.startsWith("POST") && it.contains("offers/101") }
            }
            // The backend's state must show the new plan id, not only that the request was sent.
            Screens.idleUntil(what = { "the stand-in to change the plan" }) { numberState().get("planId").asLong == 101L }
        } finally {
            // add replaces the existing property, restoring the saved plan id and buckets.
            numberState().add("planId", before.get("planId"))
            numberState().add("buckets", before.get("buckets"))
        }
    }
}
