/*
 * Renders one smart TV offer as a vertically scrollable card: a dark header with the logo and
 * title, then the description, a price row and an order button. Apart from the scroll position it
 * keeps no state. Everything shown comes from the offer passed in, and the button reports back
 * through onOrderClick. The caller's enabled flag affects only the button.
 */
package smarttv.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composecommon.AppButtonBlackNext
import app.ui.composecommon.AutoresizeText
import app.ui.composecommon.FontSizeRange
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.PriceAndActionRow
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.smarttv.SmartTvOffer

@Composable
fun OfferCard(
    offer: SmartTvOffer,
    enabled: Boolean,
    onOrderClick: (SmartTvOffer) -> Unit,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    // The caller's modifier comes first, so any size or padding it sets applies outside the card
    // background, fill and scroll.
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.backgroundCardColor))
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The header band is fixed at 160dp. With 24dp of padding top and bottom, 112dp remain for
        // the logo, the 8dp gap and the title together.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.buttonBackgroundColorBlackBlue))
                .height(160.dp)
                .padding(top = 24.dp, bottom = 24.dp)
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_go3_logo),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            Box(
                contentAlignment = Alignment.Center
            ) {
                // The title gets a font size range from 14sp up to the theme's h3 size and a
                // two-line limit, and is centred in white on the dark band.
                AutoresizeText(
                    text = offer.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    style = LocalAppTypography.current.h3.copy(
                        color = Color.White,
                        textAlign = TextAlign.Center
                    ),
                    fontSizeRange = FontSizeRange(min = 14.sp, max = LocalAppTypography.current.h3.fontSize),
                    maxLines = 2,
                )
            }
        }

        Text(
            text = offer.description,
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
            style = LocalAppTypography.current.h4.copy(color = colorResource(id = R.color.buttonTextColor))
        )

        Spacer(modifier = Modifier.weight(1f))

        // Both the regular and the discount price texts are passed. IntrinsicSize.Min sizes the
        // row to its children's minimum intrinsic height.
        PriceAndActionRow(
            priceText = offer.priceText,
            discountText = offer.discountPriceText,
            modifier = Modifier.padding(top = 24.dp).height(IntrinsicSize.Min)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The click hands back the same offer, so one callback can serve several cards; enabled is
        // forwarded unchanged.
        AppButtonBlackNext(
            text = stringResource(id = R.string.go3_btn_order),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            enabled = enabled,
            onClick = { onOrderClick(offer) }
        )

        Spacer(modifier = Modifier.height(10.dp))
    }
}
