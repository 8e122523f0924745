package lv.tele2.app.ui.widget.ussersspinner

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.TextView
import com.npdconcept.android.tele2.postpaid.R
import lorranex.SpinnerItem
import lv.tele2.app.Screens
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.launcher.LauncherActivity
import lv.tele2.app.main.MainActivity
import lv.tele2.app.ui.widget.spinner.AppSpinnerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** O8: customer 29000002 (his private account) switches the overview from his own number to his router's number 29000003. */
@RunWith(RobolectricTestRunner::class)
class SwitchNumberTest {

    private fun all(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(all(root.getChildAt(i)))
    }

    private fun bucketTitles(root: View) =
        all(root).filter { it.id == R.id.textBucketType }.map { (it as TextView).text.toString() }.toList()

    @Test
    fun switchingTheNumberShowsTheOtherNumbersBuckets() {
        val home = janisPrivateHome()
        Screens.idleUntil(what = { "the biometric suggestion" }) { home.findViewById<View>(R.id.nextButton) != null }
        home.findViewById<View>(R.id.nextButton).performClick()
        Screens.idleUntil(what = { "Janis' buckets; shown: " + bucketTitles(home.window.decorView) }) {
            bucketTitles(home.window.decorView).contains("Large data")
        }
        val spinner = home.findViewById<AppSpinnerView>(R.id.spinnerUsers)
        val popup = AppSpinnerView::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }.get(spinner) as ListPopupWindow
        Screens.idleUntil(what = { "the numbers in the spinner" }) { (popup.listView?.adapter ?: spinnerAdapter(spinner))?.count ?: 0 >= 2 }
        // The header opens the list of numbers; the router's number is picked from it.
        home.findViewById<View>(R.id.spinnerHeader).performClick()
        Screens.idleUntil(what = { "the open list" }) { popup.isShowing && popup.listView != null }
        val list = popup.listView!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as SpinnerItem).msisdn.msisdn == "29000003" }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        Screens.idleUntil(what = { "the router's buckets; shown: " + bucketTitles(home.window.decorView) }) {
            bucketTitles(home.window.decorView).let { it.contains("Data only") && !it.contains("Large data") }
        }
    }

    /** Logs in as 29000002, picks his private account (29000002, 29000003) and follows the launcher home. */
    private fun janisPrivateHome(): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.initializeManualLoginExtra, true)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.usernameInput).setText("29000002")
        login.findViewById<EditText>(R.id.passwordInput).setText("secret2")
        login.findViewById<View>(R.id.manual_login_button).performClick()
        var rows: List<View> = emptyList()
        Screens.idleUntil(what = { "account selection" }) {
            val recycler = login.findViewById<RecyclerView>(R.id.recycler_view)
            rows = if (recycler == null) emptyList() else (0 until recycler.childCount).map { recycler.getChildAt(it) }
            rows.size == 2
        }
        rows.first { it.findViewById<TextView>(R.id.title).text.toString() == "Janis private" }.performClick()
        val launch = Robolectric.buildActivity(LauncherActivity::class.java, Screens.started(login, LauncherActivity::class.java)).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, Screens.started(launch, MainActivity::class.java)).setup().get()
    }

    private fun spinnerAdapter(spinner: AppSpinnerView) =
        AppSpinnerView::class.java.getDeclaredField("currentAdapter").apply { isAccessible = true }.get(spinner) as android.widget.Adapter?
}
