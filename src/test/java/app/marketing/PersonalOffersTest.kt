package app.marketing

import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.Screens.texts
import lv.tele2.app.main.HomeShellTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1: the discounts tab shows the number's personal offers from the backend. */
@RunWith(RobolectricTestRunner::class)
class PersonalOffersTest {

    @Test
    fun discountsTabShowsTheNumbersOffers() {
        val home = HomeShellTest.loggedInHome("29000001", "secret1")
        var nav: BottomNavigationView? = null
        Screens.idleUntil { home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).also { nav = it } != null }
        nav!!.selectedItemId = R.id.action_discounts
        var pager: ViewPager? = null
        Screens.idleUntil(what = { "offers in the pager" }) {
            pager = home.findViewById(R.id.viewPagerView)
            (pager?.adapter?.count ?: 0) > 0
        }
        assertEquals(2, pager!!.adapter!!.count)
        val shown = texts(pager!!)
        assertTrue(shown.toString(), shown.contains("Double data"))
        assertTrue(shown.toString(), shown.contains("New phones"))
    }
}
