package app.ui.composecommon

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import t1.k

/**
 * Sets the semantics label only when hasLabel is true. Otherwise the receiver is left untouched.
 */
internal class BoxSemanticsLambda(
    private val hasLabel: Boolean,
    private val label: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (hasLabel) {
            semantics.k(label)
        }
    }
}
