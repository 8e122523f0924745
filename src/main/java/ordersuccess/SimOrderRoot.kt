/*
 * Lays out the e-SIM order form as one padded column: a row with back, title and close, then the
 * image, the description texts, the email field, an optional error line, a stretching gap and the
 * finish button. The typed text and the error flag are local Compose state. Typing clears the
 * error. The button either hands the text to finishClick or raises the error. The form does no
 * checking of its own and relies wholly on the caller's matchesEmail.
 */
package ordersuccess

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The e-SIM order form: an email field (filled with the customer's email) that is checked with
 * matchesEmail; finish sends the entered email only when it matches, otherwise errorText is shown
 * under the field. maxSpacing caps the gap above the button (Dp.Unspecified leaves it open).
 */
@Composable
fun SimOrderRoot(
    backClick: () -> Unit,
    finishClick: (String) -> Unit,
    closeClick: () -> Unit,
    email: String,
    titleText: String,
    errorText: String,
    descriptionHeaderText: String,
    descriptionText: String,
    inputLabel: String,
    buttonText: String,
    maxSpacing: Dp,
    @DrawableRes imageIcon: Int,
    matchesEmail: (String) -> Boolean,
) {
    // Keyed on email: a different email from the caller resets the field to it and discards what
    // was typed, while the same email keeps the user's edits across recompositions.
    var input by remember(email) { mutableStateOf(email) }
    // Not keyed, so a shown error survives a change of email and only clears on the next edit in
    // the field.
    var showError by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = backClick) { Text("<") }
            Text(text = titleText, modifier = Modifier.weight(1f).padding(top = 12.dp))
            TextButton(onClick = closeClick) { Text("X") }
        }
        Image(painter = painterResource(imageIcon), contentDescription = null)
        Text(text = descriptionHeaderText)
        Text(text = descriptionText)
        OutlinedTextField(
            value = input,
            onValueChange = {
                input = it
                showError = false
            },
            label = { Text(inputLabel) },
            isError = showError,
            modifier = Modifier.fillMaxWidth(),
        )
        if (showError) {
            Text(text = errorText)
        }
        // The weight gives the spacer the column's leftover height, which pushes the button to the
        // bottom, and heightIn caps that height at maxSpacing.
        Spacer(modifier = Modifier.heightIn(max = maxSpacing).weight(1f, fill = true))
        Button(
            onClick = {
                if (matchesEmail(input)) {
                    // Reached only when matchesEmail accepts the current text, so finishClick
                    // never receives text the caller rejected.
                    finishClick(input)
                } else {
                    showError = true
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(buttonText)
        }
    }
}
