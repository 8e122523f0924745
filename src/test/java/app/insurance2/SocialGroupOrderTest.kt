/*
 * One test opens the plans pager from plan details, moves it to position 3, and waits for the
 * "Senior" plan. It orders that plan, confirms the binding dialog, and fills the form with birth
 * date, personal code and the agreement switch. It then orders and waits for the backend's planId
 * to become 106 and its socialGroupSsn to be stored. near climbs parent views to find form fields
 * around the code input. In finally, every key is removed and the saved copy is added back, which
 * also drops keys the order added.
 */
package app.insurance2

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.contract.password.PlanDetailsTest
import app.evlaren.PlanConfirmDialog
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.TestTele2App.numberState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** P3: a social-group plan asks for the personal code and birth date, and is ordered with them. */
@RunWith(RobolectricTestRunner::class)
class SocialGroupOrderTest {


    /** The closest view around [v] that holds [id]. */
    private fun near(v: View, id: Int): View {
        // findViewById searches a view and its descendants, so climbing one parent at a time
        // returns the match in the smallest enclosing subtree. For example, a sibling of the code
        // field is found at their shared parent.
        var at: View = v
        while (at.findViewById<View>(id) == null) at = at.parent as View
        return at.findViewById(id)
    }

    @Test
    fun socialGroupPlanIsOrderedWithThePersonalCode() {
        val home = PlanDetailsTest.planDetails()
        val before = numberState().deepCopy()
        try {
            Screens.idleUntil(what = { "the change plan button" }) { home.findViewById<View>(R.id.viewAvailablePlans).visibility == View.VISIBLE }
            home.findViewById<View>(R.id.viewAvailablePlans).performClick()
            var page: View? = null
            Screens.idleUntil(what = { "the Senior plan; shown: " + texts(home.window.decorView) }) {
                val pager = home.findViewById<ViewPager2>(R.id.appViewPager)
                // The pager is moved only when it has more than three items and is not already at
                // item 3, so polling does not restart the scroll every time.
                if (pager != null && (pager.adapter?.itemCount ?: 0) > 3 && pager.currentItem != 3) pager.currentItem = 3
                // The holder at position 3 is null until that page is bound, so the wait retries
                // until it is.
                page = (pager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(3)?.itemView
                page?.findViewById<TextView>(R.id.textPlanTitle)?.text?.toString() == "Senior"
            }
            page!!.findViewById<View>(R.id.buttonOrder).performClick()
            Screens.idleUntil(what = { "the binding confirmation" }) { ShadowDialog.getLatestDialog() is PlanConfirmDialog }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonChangePlan).performClick()
            Screens.idleUntil(what = { "the personal code form" }) { home.findViewById<View>(R.id.inputPersonalCode) != null }
            val code = home.findViewById<EditText>(R.id.inputPersonalCode)
            assertEquals("Senior", (near(code, R.id.textTitle) as TextView).text.toString())
            // The birth date is entered as text in year-month-day form.
            near(code, R.id.inputBirthday).let { (it as EditText).setText("1980-01-01") }
            code.setText("010180-10001")
            (near(code, R.id.switchAdditionalAgreement) as CompoundButton).isChecked = true
            near(code, R.id.buttonOrder).performClick()
            // 106 is the plan id the backend stores for this order.
            Screens.idleUntil(what = { "the stand-in to take the order" }) { numberState().get("planId").asLong == 106L }
            assertEquals("010180-10001", numberState().get("socialGroupSsn").asString)
        } finally {
            // Keys are copied into a list first, so removing them does not change the entry set
            // while it is being iterated.
            numberState().entrySet().map { it.key }.forEach { numberState().remove(it) }
            // Every saved entry is added back, so the number state matches the deep copy.
            before.entrySet().forEach { numberState().add(it.key, it.value) }
        }
    }
}
