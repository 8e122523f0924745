/*
 * Shows one price in large type, or a discounted price in large type followed by the original
 * price in smaller, grey, struck-through type, with 8 dp between them.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * The price line of an offer: the price, and when there is a discounted price, the old price
 * struck through next to the discounted one.
 */
@Composable
fun PriceAndActionRow(
    priceText: String,
    discountText: String?,
    modifier: Modifier = Modifier,
) {
    // The 8 dp padding on both sides insets the prices from the row's edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty discountText counts as no discount, just as null does.
        if (discountText.isNullOrEmpty()) {
            Text(
                text = priceText,
                style = LocalAppTypography.current.h3.copy(color = LocalAppColors.current.textPrimary)
            )
        } else {
            // With priceText 10 € and discountText 8 €, the row shows 8 € large, then 10 € struck
            // through.
            Text(
                text = discountText,
                style = LocalAppTypography.current.h3.copy(color = LocalAppColors.current.textPrimary)
            )
            // The normal weight is set explicitly, overriding any weight in the body style.
            Text(
                text = priceText,
                style = LocalAppTypography.current.body.copy(
                    color = LocalAppColors.current.textSecondary,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.LineThrough
                )
            )
        }
    }
}
