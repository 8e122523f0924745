/*
 * Draws a padded column holding the rules info text and a PhoneDisplayView for the given text.
 * Through PositionChangeHandler, the column's pixel height is reported into the state passed as
 * selectedIndex. That state therefore holds a height rather than an index.
 */
package app.syleza

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.torderia.PhoneDisplayView
import com.npdconcept.android.tele2.postpaid.R

class RulesInfoItem(
    private val selectedIndex: MutableState<Int>,
    private val text: String,
) {
    @Composable
    fun renderInfoItem() {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .onSizeChanged(remember(selectedIndex) { PositionChangeHandler(selectedIndex) })
        ) {
            Text(text = stringResource(id = R.string.internet_security_rules_info))
            PhoneDisplayView(text)
        }
    }
}
