/*
 * Composes a borderless more-info button with a right-arrow icon, placed 8 dp below the preceding
 * content, that calls the supplied click callback.
 */
package referral

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppButtonBorderless
import app.ui.composecommon.VerticalSpacer
import com.npdconcept.android.tele2.postpaid.R

internal class ReferralMoreInfoContent(
    private val onClick: () -> Unit,
) {

    @Composable
    fun drawMoreInfo() {
        Column {
            VerticalSpacer(8.dp)
            // Content padding is set to zero, so the button adds no inner inset around its text
            // and icon.
            AppButtonBorderless(
                onClick = onClick,
                text = stringResource(R.string.referral_more_info),
                contentPadding = PaddingValues(0.dp),
                icon = painterResource(R.drawable.ic_arrow_right_24)
            )
        }
    }
}
