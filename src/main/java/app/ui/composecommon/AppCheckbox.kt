package app.ui.composecommon

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.ui.widget.AppCheckBox

/**
 * The app's blue checkbox showing checked; a tap reports the new state to onCheckedChange, and the
 * box shows it once the caller passes it back as checked.
 */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.checkbox_blue, null, false)
        },
        update = { view ->
            view.findViewById<AppCheckBox>(R.id.checkboxBlue).apply {
                // The listener is removed while the shown state is set, so that setting it does
                // not report a tap.
                setOnCheckedChangeListener(null)
                isChecked = checked
                isEnabled = enabled
                setOnCheckedChangeListener { _, isChecked -> onCheckedChange(isChecked) }
            }
        }
    )
}
