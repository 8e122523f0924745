/*
 * Renders a full-screen confirmation screen with an icon, a centred title and a green button at
 * the bottom that calls the supplied confirm callback. OrderSuccessLayout places its four children
 * with constraints. The title is centred on the parent, the icon is placed above it and the
 * subtitle below it. OrderSuccessLayoutM has no subtitle and always uses the heart checkmark
 * drawable, and it stacks its children in a Column with weighted spacers instead. Both take their
 * background, text colour and h1 style from the app's composition locals.
 */
package app.ui.composecommon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.npdconcept.android.tele2.postpaid.R

@Composable
fun OrderSuccessLayout(
    title: String,
    subtitle: String,
    buttonText: String,
    icon: Painter = painterResource(id = R.drawable.ic_heart_checkmark),
    onConfirmClick: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(20.dp)
    ) {
        val (iconRef, titleRef, subtitleRef, buttonRef) = createRefs()

        // Icon sits in the space above the title, pushed towards it
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.constrainAs(iconRef) {
                // The bias shares out the free space between the parent top and the title top.
                // With 100dp left after the icon's height, the icon sits 70dp below the top and
                // 30dp above the title.
                linkTo(
                    start = parent.start,
                    top = parent.top,
                    end = parent.end,
                    bottom = titleRef.top,
                    verticalBias = 0.7f
                )
            }
        )

        Text(
            text = title,
            style = LocalAppTypography.current.h1.copy(
                color = LocalAppColors.current.textPrimary,
                fontSize = 24.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(titleRef) {
                    // Linking to both parent edges centres the title vertically on screen,
                    // whatever the heights of the other children.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            textAlign = TextAlign.Center
        )

        Text(
            text = subtitle,
            style = LocalAppTypography.current.h1.copy(
                color = LocalAppColors.current.textPrimary,
                fontSize = 18.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(subtitleRef) {
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(buttonRef.top)
                    // This places the subtitle 30% of the way down the free space between the
                    // title's bottom and the button's top, so it stays nearer the title.
                    linkTo(titleRef.bottom, buttonRef.top, bias = 0.3f)
                },
            textAlign = TextAlign.Center
        )

        AppButtonGreen(
            text = buttonText,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(buttonRef) {
                    // Only the bottom edge is linked, which pins the button to the bottom padding
                    // edge.
                    bottom.linkTo(parent.bottom)
                },
            textAlign = TextAlign.Center,
            onClick = { onConfirmClick() }
        )
    }
}

@Composable
fun OrderSuccessLayoutM(
    title: String,
    buttonText: String,
    onConfirmClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(20.dp),
        verticalArrangement = Arrangement.Center
    ) {

        // This spacer and the one after the title split the leftover height equally. That centres
        // the image and title in the space above the bottom button.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.ic_heart_checkmark),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )

        Text(
            text = title,
            style = LocalAppTypography.current.h1.copy(
                color = LocalAppColors.current.textPrimary,
                fontSize = 24.sp
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        AppButtonGreen(
            text = buttonText,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            onClick = { onConfirmClick() }
        )

    }
}
