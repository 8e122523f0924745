/*
 * Provides a preview of AppDatePickerDialog that opens itself on first composition, plus a
 * LazyListScope helper that appends fixed bottom spacing. The preview holds the chosen date in
 * remembered state, so picking a day recomposes the dialog with the new value.
 */
package app.ui.composecommon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import org.joda.time.LocalDate

@PreviewLightDark
@PreviewFontScale
@Composable
internal fun MaterialDatePickerPreviewWithoutIcon() {
    AppTheme {
        // The date starts at today and is written back only through onDateSelected; remember keeps
        // it across recompositions.
        val selectedDate = remember { mutableStateOf(LocalDate.now()) }
        val showDialog = rememberMaterialDialogState()
        // Open the dialog as soon as the preview is composed
        LaunchedEffect(Unit) {
            showDialog.show()
        }
        // The selectable window ends today and starts 30 days earlier, so it spans 31 calendar
        // days counting both ends.
        AppDatePickerDialog(dateRange = DateRange(
            start = LocalDate.now().minusDays(30),
            end = LocalDate.now()
        ),
            selectedDate = selectedDate.value,
            onDateSelected = { date ->
                selectedDate.value = date
            },
            dialogState = showDialog
        )
    }
}

// Trailing empty space at the end of the picker list
internal fun LazyListScope.bottomSpacer() {
    // This adds a single item holding a 40 dp spacer, so it only sits at the end if callers invoke
    // it after their other items.
    item {
        Spacer(modifier = Modifier.height(40.dp))
    }
}
