/*
 * Hosts a Compose promotions banner inside a classic Android view. The view model is injected at
 * construction, asked to load on every window attach and cleared on every detach. Content collects
 * the view model's state flow, and ContentByState chooses what to draw: a pager for one list, tabs
 * for two lists, an error report, or nothing.
 */
package lv.tele2.app.ui.widget.offers

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.accompanist.pager.rememberPagerState
import app.common.ReportFilter
import app.ui.composecommon.AppTheme
import javax.inject.Inject
import lv.tele2.app.Tele2App

class PromotionsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var viewModel: PromotionsViewModel

    init {
        // Injection runs in init, so viewModel is set before any attach or composition reads it.
        Tele2App.getAppComponent(context).inject(this)
    }

    var linkClickedListener: ((link: String) -> Unit)? = null
    var errorListener: ReportFilter? = null
    /**
     * Holds the last error object passed to errorListener. It outlives compositions, so a rebuilt
     * composition that still sees the same error instance does not report it again.
     */
    private var reportedError: PromotionsState? = null

    @Composable
    override fun Content() {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        AppTheme {
            val state by viewModel.state.collectAsState()
            ContentByState(state)
        }
    }

    @Composable
    fun ContentByState(state: PromotionsState) {
        // Remembered above the when, so the pager state is kept across recompositions of this
        // call.
        val pagerState = rememberPagerState()
        when (state) {
            is PromotionsStateError -> LaunchedEffect(state) {
                if (state !== reportedError) {
                    reportedError = state
                    errorListener?.showError(state.throwable, state.message)
                }
            }
            is PromotionsStateSingle -> {
                PromotionsPager(
                    pagerState,
                    state.items,
                    linkClickedListener,
                )
            }
            is PromotionsStateTabs -> TabsLayout(
                data = state,
                onClick = linkClickedListener,
            )
            else -> Unit
        }
    }

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.loadPromotions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.clear()
    }
}
