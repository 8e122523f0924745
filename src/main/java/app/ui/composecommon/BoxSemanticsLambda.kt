/*
 * Semantics block that sets the content description only when hasLabel is true, so without the
 * flag the label is ignored.
 */
package app.ui.composecommon

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class BoxSemanticsLambda(
    private val hasLabel: Boolean,
    private val label: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (hasLabel) {
            semantics.contentDescription = label
        }
    }
}
