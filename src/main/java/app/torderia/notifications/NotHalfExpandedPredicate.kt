/*
 * Returns false only for HalfExpanded, so every other bottom sheet value passes.
 */
package app.torderia.notifications

import androidx.compose.material.ModalBottomSheetValue

object NotHalfExpandedPredicate : Function1<ModalBottomSheetValue, Boolean> {

    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
