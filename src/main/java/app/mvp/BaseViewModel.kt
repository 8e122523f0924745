package app.mvp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A screen's view model: one state the screen draws (replaced through setState) and one-off
 * effects (navigation, messages) the screen collects once each.
 */
abstract class BaseViewModel<S, E> : ViewModel() {

    abstract fun createInitialState(): S

    private val mutableState: MutableState<S> by lazy { mutableStateOf(createInitialState()) }

    val state: State<S> get() = mutableState

    val currentState: S get() = mutableState.value

    private val effectChannel = Channel<E>(Channel.BUFFERED)

    val effects: Flow<E> = effectChannel.receiveAsFlow()

    protected fun setState(reduce: S.() -> S) {
        mutableState.value = mutableState.value.reduce()
    }

    protected fun emitEffect(builder: () -> E) {
        val effect = builder()
        viewModelScope.launch { effectChannel.send(effect) }
    }
}
