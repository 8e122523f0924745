/*
 * Keeps the callbacks registered by composables inside a dialog, each under an integer id taken
 * from a counter. The counters and maps are reset together by reset.
 */
package dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.concurrent.atomic.AtomicInteger

@Suppress("VisibleForTests")
class MaterialDialogScopeImpl(
	override val dialogState: DialogState,
	private val cancelable: Boolean
) : MaterialDialogScope {

	private val dialogScope = NextCallbackIdSupplier(this)

	override val scope: NextCallbackIdSupplier
		get() = dialogScope

	internal val callbacks = mutableStateMapOf<Int, () -> Unit>()
	private val nextCallbackId: AtomicInteger = AtomicInteger(0)

	internal val callbackResults = mutableStateMapOf<Int, Boolean>()
	private val nextEffectId: AtomicInteger = AtomicInteger(0)

	@Composable
	override fun DialogCallback(callback: () -> Unit) {
		// rememberSaveable keeps the id for this call site across recomposition and restore, so
		// the first call gets 0 and the next gets 1.
		val callbackId: Int = rememberSaveable { nextCallbackId.getAndIncrement() }
		DisposableEffect(Unit) {
			callbacks[callbackId] = callback
			onDispose {
				// On dispose the entry becomes a no-op instead of being removed, so the id stays a
				// key in the map.
				callbacks[callbackId] = {}
			}
		}
	}

	internal fun reset() {
		callbackResults.clear()
		callbacks.clear()
		nextEffectId.set(0)
		// After reset, newly created callbacks get ids starting again from 0.
		nextCallbackId.set(0)
	}

}
