/*
 * Draws a referral banner with a cropped background image behind a row. The row's left 70 parts
 * hold a title, a description and a button that calls onReferClick, and its right 30 parts are
 * empty. The box records its own measured height in state. That height caps the image, so the
 * image can never make the banner taller than the text row.
 */
package referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.npdconcept.android.tele2.postpaid.R
import app.ui.composecommon.AppButtonBlackNext
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.WeightedSpacer

@Composable
fun ReferralBanner(
    modifier: Modifier = Modifier,
    onReferClick: () -> Unit,
) {
    // Starts at 1 dp, so on the first pass the box takes the row's height. That height is then
    // stored here and the image may grow up to it. For example, a 180 dp row caps the image at 180
    // dp.
    var bannerHeight by remember { mutableStateOf(1.dp) }
    val density = LocalDensity.current
    val imagePainter = painterResource(R.drawable.ic_referral_banner_overview)

    Box(
        // Tracks the banner height so the background image can be limited to it
        modifier = modifier.onSizeChanged {
            // Converts the measured pixel height with the current density; 480 px at density 3
            // gives 160 dp.
            bannerHeight = with(density) { it.height.toDp() }
        },
    ) {
        // Crop fills the bounds and cuts off the overflow, so the height cap trims the image
        // instead of squeezing it.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier.heightIn(max = bannerHeight),
            contentScale = ContentScale.Crop,
        )

        // Declared after the image, so the row is drawn on top of it inside the box.
        Row(
            modifier = Modifier.padding(16.dp),
        ) {
            // Weights 70 and 30 split the row's width between this text area and the trailing
            // spacer.
            ConstraintLayout(
                modifier = Modifier.weight(70f),
            ) {
                val (title, description, button) = createRefs()
                val typography = LocalAppTypography.current

                Text(
                    text = stringResource(R.string.referral_banner_title),
                    modifier = Modifier.constrainAs(title) {
                        // The title is pinned to the top; the description follows 12 dp below it.
                        top.linkTo(parent.top)
                    },
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = typography.title,
                )

                Text(
                    text = stringResource(R.string.referral_banner_descripton),
                    modifier = Modifier.constrainAs(description) {
                        top.linkTo(title.bottom, margin = 12.dp)
                    },
                    color = Color.Black,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    style = typography.label,
                )

                AppButtonBlackNext(
                    text = stringResource(R.string.referral_banner_btn),
                    modifier = Modifier.constrainAs(button) {
                        // Bias 1 pushes the button to the bottom of the gap between the
                        // description plus 16 dp and the parent bottom. When there is no extra
                        // height, the button sits 16 dp below the description.
                        linkTo(
                            top = description.bottom,
                            bottom = parent.bottom,
                            topMargin = 16.dp,
                            bias = 1f,
                        )
                    },
                    arrowIcon = painterResource(R.drawable.ic_arrow_right_24),
                    onClick = onReferClick,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            WeightedSpacer(weight = 30f)
        }
    }
}
