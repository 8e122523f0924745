/*
 * Shows the login entry screen with Jetpack Compose inside a router-managed controller. The
 * controller injects a factory, gets LoginViewModel from it, and hosts a ComposeView whose first
 * composition asks the view model to load data and then collects its one-off effects, showing any
 * errors. LoginMainRoot draws everything from ViewState and reports the language toggle, bank
 * choice and number login only through callbacks. Choosing a bank or logging in with a number
 * first starts a login trace, then pushes the next screen wrapped in a new stacked router.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import app.auth.login.LoginFlow
import app.auth.login.LoginFragment
import app.base.BaseDialogController
import app.externalauth.ExternalAuthFragment
import app.suggestion.MsisdnSuggestionController
import app.ui.composecommon.AppTheme
import auth.external.ExternalAuthItem
import app.ui.composecommon.AppButtonBorderedThick
import app.ui.composecommon.LanguageToggleButton
import app.ui.composecommon.LanguageToggleButtonDefaults
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.ResizableText
import app.ui.composecommon.TextSize
import app.ui.composecommon.VerticalSpacer
import app.ui.composecommon.WeightedSpacer
import com.npdconcept.android.tele2.postpaid.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.ExternalAuthProvider
import lv.tele2.app.utils.RouterFactory

/**
 * Emits a heading, then one full-width button per list item in list order. Each button hands its
 * own item's provider to onAuthSelected. LoginMainRoot calls this only when the list is non-empty,
 * so the heading never appears without buttons.
 */
@Composable
fun ExternalLoginList(
    bankList: List<ExternalAuthItem>,
    onAuthSelected: (ExternalAuthProvider) -> Unit
) {
    VerticalSpacer(24.dp)
    Text(
        text = stringResource(id = R.string.bank_login),
        color = Color.White,
        style = LocalAppTypography.current.subtitle
    )
    VerticalSpacer(12.dp)
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each click lambda captures its own `it`, so the provider sent back always matches the
        // button that was pressed.
        bankList.forEach {
            ExternalLoginListItem(
                modifier = Modifier.fillMaxWidth(),
                loginItem = it.provider,
                onClick = { onAuthSelected(it.provider) }
            )
        }
    }
}

/**
 * A 52dp rectangular outlined button that shows only the provider's drawable, taken from
 * loginItem.loginType.drawableId. It has no text, and contentDescription is null, so the image
 * gets no accessibility label.
 */
@Composable
fun ExternalLoginListItem(
    modifier: Modifier = Modifier,
    loginItem: ExternalAuthProvider,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(52.dp),
        shape = RectangleShape,
        border = BorderStroke(2.dp, colorResource(id = R.color.Eclipse)),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.Nero)),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 12.dp
        )
    ) {
        Image(
            painter = painterResource(loginItem.loginType.drawableId),
            contentDescription = null
        )
    }
}


/**
 * Holds no state of its own: it reads only viewState, and every user action leaves through one of
 * the three callbacks.
 */
@Composable
private fun LoginMainRoot(
    viewState: LoginViewModel.ViewState,
    onAuthSelected: (ExternalAuthProvider) -> Unit,
    onLanguageToggle: () -> Unit,
    onLoginWithNumber: () -> Unit
) {
    // BoxWithConstraints exposes maxHeight, which the column below uses as its minimum height.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {

        // The minimum height of maxHeight, set before verticalScroll, makes short content still
        // fill the screen, while taller content scrolls. paint comes before the padding calls, so
        // the background image covers the whole column and only the content is inset, by 25dp at
        // the end and 20dp at the bottom.
        Column(
            modifier = Modifier
                .heightIn(min = maxHeight)
                .verticalScroll(rememberScrollState())
                .paint(
                    painter = painterResource(id = 2131231614),
                    contentScale = ContentScale.Crop
                )
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 25.dp,
                    bottom = 0.dp
                )
                .padding(bottom = 20.dp)
        ) {

            // Shows viewState.currentLanguage. A tap only calls onLanguageToggle; the new language
            // appears once the view model publishes a new state.
            LanguageToggleButton(
                modifier = Modifier.padding(start = 22.dp, top = 18.dp),
                currentLanguage = viewState.currentLanguage,
                colors = LanguageToggleButtonDefaults.darkButtonColors(),
                onClick = onLanguageToggle,
            )

            VerticalSpacer(22.dp)

            // Without banks, a loading card keeps a minimum height
            val cardHeight = if (viewState.bankList.isNotEmpty()) {
                Modifier.wrapContentHeight()
            } else if (viewState.isLoading) {
                // For example, an empty list with isLoading true gives a card at least 472dp tall.
                // An empty list with isLoading false falls to the last branch and the card is only
                // as tall as its title.
                Modifier.heightIn(min = 472.dp)
            } else {
                Modifier.wrapContentHeight()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(cardHeight)
                    .background(Color.Black)
                    .padding(
                        start = 16.dp,
                        top = 20.dp,
                        end = 16.dp,
                        bottom = 23.dp
                    )

            ) {
                ResizableText(
                    text = stringResource(id = R.string.review_title),
                    textSize = TextSize(fontSize = 30.sp, lineHeight = 39.sp),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = LocalAppTypography.current.title
                )

                // The bank section is left out entirely while bankList is empty.
                if (viewState.bankList.isNotEmpty()) {
                    ExternalLoginList(viewState.bankList, onAuthSelected)
                }



            }

            VerticalSpacer(12.dp)

            WeightedSpacer()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .padding(20.dp)
            ) {
                // The button itself does not choose the next screen; the controller picks it from
                // viewState.manualLoginType.
                AppButtonBorderedThick(
                    text = stringResource(id = R.string.login_with_number),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    borderColor = Color.White,
                    icon = painterResource(id = R.drawable.ic_arrow_right_24),
                    onClick = onLoginWithNumber
                )
            }

            VerticalSpacer(30.dp)

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_tele2_white),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 75.dp, height = 28.dp)
                )
            }
        }
    }


}

/**
 * The login welcome screen, root of LoginActivity: bank logins, the language toggle and log in with
 * a number (the saved numbers when there are two or more, else the number and password form).
 */
class LoginMainController : BaseDialogController() {

    /**
     * Filled by the inject call at the start of onCreateView; it must be set before the
     * ViewModelProvider line reads it.
     */
    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory

    private lateinit var viewModel: LoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        Tele2App.getAppComponent(container.context).inject(this)
        // Uses the controller as the ViewModelStoreOwner through a WeakReference, so the owner
        // wrapper does not hold a strong reference to the controller.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
            .get(LoginViewModel::class.java)
        return ComposeView(container.context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // also cancels the LaunchedEffect below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // viewModel.state is a Compose State read through delegation, so each change
                // recomposes LoginMainRoot with the new values.
                val viewState by viewModel.state
                // With the key Unit, the block runs once each time this composition starts, so
                // loadData runs again whenever the view is recreated. collectLatest keeps the
                // coroutine suspended for as long as the composition lives, and it cancels an
                // unfinished effect handler when a newer effect arrives.
                LaunchedEffect(key1 = Unit) {
                    viewModel.loadData()
                    viewModel.effects.collectLatest { effect ->
                        when (effect) {
                            is LoginViewModel.ViewEffect.ViewEffectError -> showError(effect.error, effect.message)
                        }
                    }
                }
                AppTheme {
                    // Both login paths call startLoginTrace before pushing, so the trace is
                    // running before the next screen appears.
                    LoginMainRoot(
                        viewState = viewState,
                        onAuthSelected = { provider ->
                            viewModel.startLoginTrace()
                            router.pushController(RouterFactory.createStackedRouter(ExternalAuthFragment(provider)))
                        },
                        onLanguageToggle = { viewModel.toggleLanguage() },
                        onLoginWithNumber = {
                            viewModel.startLoginTrace()
                            val next = when (viewState.manualLoginType) {
                                // With EXISTING_NUMBERS, the user goes to the list of suggested
                                // numbers.
                                LoginType.EXISTING_NUMBERS -> MsisdnSuggestionController()
                                // With LOGIN_AND_PASSWORD, the user goes to the credential form,
                                // started with LoginFlow.PREFILL_IF_SAVED.
                                LoginType.LOGIN_AND_PASSWORD -> LoginFragment(LoginFlow.PREFILL_IF_SAVED)
                            }
                            router.pushController(RouterFactory.createStackedRouter(next))
                        }
                    )
                }
            }
        }
    }
}
