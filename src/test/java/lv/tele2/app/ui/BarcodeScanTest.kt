package lv.tele2.app.ui

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.npdconcept.android.tele2.postpaid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** P5 (scan): a code the scanner decodes is returned to the caller under key_barcode_text. */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {

    @Test
    fun decodedCodeIsReturnedToTheCaller() {
        val scan = Robolectric.buildActivity(BarcodeScanActivity::class.java).setup().get()
        val view = scan.findViewById<DecoratedBarcodeView>(R.id.barcodeView).barcodeView
        // The decoder thread hands its result to the view through this callback, as a decode-succeeded message.
        val field = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }
        val decoded = BarcodeResult(Result("8937102000000000099", null, null, BarcodeFormat.CODE_128), null)
        (field.get(view) as Handler.Callback).handleMessage(
            Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded, decoded))
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("8937102000000000099", shadowOf(scan).resultIntent.getStringExtra("key_barcode_text"))
    }
}
