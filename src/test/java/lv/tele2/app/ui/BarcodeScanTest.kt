/*
 * Tests the phone repair screen's barcode scan from start to finish. The test opens the repair
 * screen by calling the drawer menu's listener the way a drawer click would. It taps scan and
 * checks that the started-for-result intent targets BarcodeScanActivity. Instead of a camera
 * frame, it reaches BarcodeView's private resultCallback by reflection and delivers a
 * decode-succeeded message carrying a CODE_128 result. Once the scan activity finishes, its result
 * code and intent are handed back to the home activity, which must put the code in the search
 * field and open the repair's details.
 */
package lv.tele2.app.ui

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.Screens
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.ui.widget.drawer.AppDrawerMenu
import lv.tele2.app.ui.widget.drawer.DrawerButtonType
import lv.tele2.app.ui.widget.drawer.DrawerMenuItemButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P5 (scan): the phone repair screen's scan button; the decoded IMEI fills its search field and finds the repair. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {

    @Test
    fun scannedCodeFillsTheRepairSearch() {
        val home = HomeShellTest.loggedInHome()
        var menu: AppDrawerMenu? = null
        // The drawer's listener is not set as soon as login ends. The loop therefore re-reads the
        // menu view until the listener is there.
        Screens.idleUntil(what = { "the drawer" }) {
            menu = home.findViewById(R.id.drawerMenu)
            menu?.buttonClickedListener != null
        }
        menu!!.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(DrawerButtonType.PHONE_REPAIR))
        Screens.idleUntil(what = { "the scan button" }) { home.findViewById<android.view.View>(R.id.button_scan_barcode) != null }
        home.findViewById<android.view.View>(R.id.button_scan_barcode).performClick()
        // The same intent the home screen started for a result is used to build the scan activity.
        // It is also used to route the result back.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(BarcodeScanActivity::class.java.name, request.intent.component?.className)

        val scan = Robolectric.buildActivity(BarcodeScanActivity::class.java, request.intent).setup().get()
        val view = scan.findViewById<DecoratedBarcodeView>(R.id.barcodeView).barcodeView
        // The decoder thread hands its result to the view through this callback, as a decode-succeeded message.
        val field = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }
        // The Result carries only the text and the format, with no raw bytes or points. The
        // BarcodeResult has no source image.
        val decoded = BarcodeResult(Result("353918104512345", null, null, BarcodeFormat.CODE_128), null)
        (field.get(view) as Handler.Callback).handleMessage(
            Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded, decoded))
        // A successful decode must finish the scan activity. receiveResult then hands its result
        // to the home screen as onActivityResult would.
        assertTrue(scan.isFinishing)
        shadowOf(home).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("353918104512345", home.findViewById<EditText>(R.id.textEditSearch).text.toString())
        // The scanned IMEI is searched at once: the repair's details open.
        Screens.idleUntil(what = { "the repair's details" }) { home.findViewById<android.view.View>(R.id.buttonSetFollowStatus) != null }
    }
}
