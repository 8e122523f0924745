package lv.tele2.app.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short tap vibration for taps and keystrokes (needs android.permission.VIBRATE).
 */
object VibrationHelper {

    private const val TAP_MILLIS = 20L

    /** Does nothing without a context or a vibrator. */
    @JvmStatic
    fun vibrate(context: Context?) {
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(TAP_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(TAP_MILLIS)
        }
    }
}
