package lv.tele2.app.ui.widget.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.j4_2
import com.google.android.material.navigation.NavigationView
import com.npdconcept.android.tele2.postpaid.R
import composecommon.NavigationScaffold
import app.binding.ComposableNavigationBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App

class AppDrawerMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationView(context, attrs, defStyleAttr) {

    @Inject lateinit var viewModelFactory: NavigationViewViewModelFactory

    /**
     * Must be assigned before the view is attached, because the composed content and
     * onDetachedFromWindow both read it.
     */
    lateinit var viewModel: NavigationViewViewModel

    var buttonClickedListener: DrawerMenuListener? = null

    var logoutClickedListener: OnClickListener ? = null

    var closeDrawerListener: (() -> Unit)? = null

    private val binding =
        ComposableNavigationBinding.bind(
            View
                .inflate(context, R.layout.widget_navigation_view, this)
        )

    init {
        // Runs before the content is set, so viewModelFactory is already injected by the time
        // anything below runs.
        Tele2App.getAppComponent(context).injectDrawerMenu(this)

        binding.composeRoot.apply {
            setViewCompositionStrategy(j4_2.b_2.b)
            setContent {
                val state by viewModel.state
                val scrollState = rememberLazyListState()

                // Keyed on Unit, so collection starts once per composition; collectLatest cancels
                // an unfinished handler when a newer effect arrives.
                LaunchedEffect(Unit) {
                    viewModel.effects.collectLatest { effect ->
                        when (effect) {
                            // Return the list to its first item
                            is NoOpEffect -> scrollState.z(0)
                            else -> Unit
                        }
                    }
                }

                NavigationScaffold {
                    DrawerMenuContent(
                        state = state,
                        scrollState = scrollState,
                        onItemClick = { handleItemClick(it) },
                        onLogoutClick = { logoutClickedListener?.onClick(binding.root) },
                        onBackPressed = { buttonClickedListener?.onDismissed() },
                        onClose = { closeDrawerListener?.invoke() }
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view model is cleared on every detach.
        viewModel.onCleared()
    }

    fun onVisible() {
        viewModel.onMenuOpened()
    }

    /**
     * Closing the drawer reloads the message count, while opening only reports that the menu was
     * opened.
     */
    fun onHidden() {
        viewModel.loadMessageCount()
    }

    private fun handleItemClick(item: DrawerMenuItem) {
        buttonClickedListener?.onEntrySelected(item)
    }
}
