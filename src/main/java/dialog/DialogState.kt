/*
 * Holds a dialog's visibility and sheet content in Compose state, so composables that read them
 * recompose when they change.
 */
package dialog

import a1.d2_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import y0.e_2
import y0.f_2

class DialogState(initialValue: Boolean = DEFAULT_STATE) {
	companion object {
		internal const val DEFAULT_STATE = false

		/**
		 * Only visibility is saved, so a restored DialogState always starts with null
		 * sheetContent.
		 */
		internal fun saver(): Saver<DialogState, *> = Saver<DialogState, Boolean>(
			save = { it.isVisible },
			restore = { DialogState(it) }
		)
	}

	private val visibleState = mutableStateOf(initialValue)
	private val sheetContentState = mutableStateOf<d2_2?>(null)

	var sheetContent: d2_2?
		get() = sheetContentState.value
		set(value) {
			sheetContentState.value = value
		}

	var isVisible: Boolean
		get() = visibleState.value
		set(value) {
			visibleState.value = value
		}

	fun show() {
		isVisible = true
	}

	fun hide(sheetState: f_2? = null) {
		// A given sheet state is passed to e_2.a before visibility becomes false. With null, only
		// the flag changes.
		sheetState?.let { e_2.a(it, false, 1, null) }
		isVisible = false
	}
}
