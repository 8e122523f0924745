/*
 * Shows a scrollable referral information screen inside a dialog controller, with a back action in
 * the toolbar and a link that opens an external URL. onCreateView injects the error mapper first
 * and then builds a ComposeView that hosts ReferralInfoRoot. The controller passes two lambdas
 * into ReferralInfoRoot, so the composable never touches the router or the activity. When opening
 * the link fails, the error comes back through onError, which uses the injected errorHandler to
 * turn it into a message.
 */
package referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.base.BaseDialogController
import com.npdconcept.android.tele2.postpaid.R
import app.ui.composecommon.AppButtonBorderless
import app.ui.composecommon.AppTheme
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.VerticalSpacer
import androidx.compose.ui.unit.sp
import javax.inject.Inject
import app.language.ErrorMessageMapper
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.ExternalIntentLauncher
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Implementing ThrowableCallback lets the controller pass itself to ExternalIntentLauncher.openUrl
 * as the receiver of launch failures.
 */
class ReferralInfoController : BaseDialogController(), ExternalIntentLauncher.Companion.ThrowableCallback {

    /**
     * This field is filled in by the inject call in onCreateView. Reading it before that call
     * throws, because it is lateinit.
     */
    @Inject
    lateinit var errorHandler: ErrorMessageMapper

    /**
     * showError receives both the raw throwable and the text that the mapper derives from it.
     */
    override fun onError(throwable: Throwable) {
        showError(throwable, errorHandler.toErrorMessage(throwable).message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Injection runs before the content is set, so errorHandler is ready before any click can
        // reach onError.
        Tele2App.getAppComponent(container.context).inject(this)
        return ComposeView(container.context).apply {
            // The composition is disposed when the lifecycle of the view tree that holds this view
            // is destroyed, not when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The back lambda pops this controller from the router. The link lambda reads
                    // its URL from a string resource and names this controller as the failure
                    // callback.
                    ReferralInfoRoot(
                        onBackClick = { router.popCurrentController() },
                        onMoreInfoClick = {
                            ExternalIntentLauncher.openUrl(
                                activity = activity!!,
                                url = getString(R.string.referral_more_info_link_url),
                                callback = this@ReferralInfoController
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * This function is stateless, and every action leaves it through the two callbacks.
 */
@Composable
private fun ReferralInfoRoot(
    onBackClick: () -> Unit,
    onMoreInfoClick: () -> Unit
) {
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(id = R.string.referral_header),
                onNavigationClick = onBackClick
            )
        }
    ) {
        // verticalScroll comes before background and padding, so the background color and the 16dp
        // inset both scroll together with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.backgroundPrimaryColor))
                .padding(16.dp)
        ) {
            // The screen has two sections, each with a bold heading and 12sp body text. There is
            // 16dp between a heading and its body, and 24dp after each section.
            Text(
                text = stringResource(id = R.string.referral_more_info_section_first_title),
                style = LocalAppTypography.current.heading,
                fontWeight = FontWeight.Bold
            )
            VerticalSpacer(height = 16.dp)
            Text(
                text = stringResource(id = R.string.referral_more_info_section_first_description),
                style = LocalAppTypography.current.body,
                fontSize = 12.sp
            )
            VerticalSpacer(height = 24.dp)
            Text(
                text = stringResource(id = R.string.referral_more_info_section_second_title),
                style = LocalAppTypography.current.heading,
                fontWeight = FontWeight.Bold
            )
            VerticalSpacer(height = 16.dp)
            Text(
                text = stringResource(id = R.string.referral_more_info_section_second_description),
                style = LocalAppTypography.current.body,
                fontSize = 12.sp
            )
            // Only 5dp separates the second description from the link. Zero content padding lines
            // the button up with the start edge of the text.
            VerticalSpacer(height = 5.dp)
            AppButtonBorderless(
                contentPadding = PaddingValues(0.dp),
                text = stringResource(id = R.string.referral_more_info_link),
                onClick = onMoreInfoClick,
                icon = painterResource(id = R.drawable.ic_arrow_right_24)
            )
            // This spacer adds trailing room at the bottom of the scrolling content.
            VerticalSpacer(height = 24.dp)
        }
    }
}
