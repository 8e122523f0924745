package app.suggestion

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.auth.login.LoginFlow
import app.auth.login.LoginFragment
import app.base.BaseDialogController
import common.createPopAction
import app.language.ErrorMessageMapper
import ui.BucketTypeGuard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.MsisdnSuggestionEntity
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.ExternalIntentLauncher.Companion.ThrowableCallback
import lv.tele2.app.utils.RouterFactory
import com.npdconcept.android.tele2.postpaid.R

/**
 * Dialog listing stored numbers. Tapping a number opens login with that number, removing one drops
 * it from the list, and manual input opens login with an empty username.
 */
class MsisdnSuggestionController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: ModelFactory

    @Inject
    lateinit var errorHandlerUtils: ErrorMessageMapper

    private lateinit var viewModel: MsisdnSuggestionViewModel
    /**
     * Kept as a field so the same callback is handed to every openUrl call. Failures are shown
     * with the mapped message.
     */
    private val errorListener = object : ThrowableCallback {
        override fun onError(throwable: Throwable) {
            showError(
                throwable,
                errorHandlerUtils.toErrorMessage(throwable).message
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Must run before ViewModelProvider, because viewModelFactory is a lateinit injected here.
        Tele2App.getAppComponent(container.context).inject(this)
        // The store owner holds this controller weakly, and the ViewModel is scoped to it.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        )[MsisdnSuggestionViewModel::class.java]
        return ComposeView(container.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.d_2)
            setContent { BucketTypeGuard { ScreenContent() } }
        }
    }


    @Composable
    private fun ScreenContent() {
        Surface { SuggestionContent() }
    }

    @Composable
    private fun SuggestionContent() {
        var state by remember {
            // Starts as LoadingState so the first frame has a value before the LiveData delivers
            // one.
            mutableStateOf<MsisdnSuggestionViewModel.SuggestionsState>(MsisdnSuggestionViewModel.LoadingState)
        }
        val language by viewModel.stateFlow.collectAsState()
        // Copies each LiveData value into Compose state. mutableStateOf compares structurally, so
        // an equal state does not recompose.
        viewModel.state.observe(this) { state = it }
        // Only a success carries numbers. Loading, empty and error states all render an empty
        // list.
        val attentionList: List<MsisdnSuggestionEntity> = when (val currentState = state) {
            is MsisdnSuggestionViewModel.SuggestionsStateSuccess -> currentState.suggestions
            else -> emptyList()
        }
        (state as? MsisdnSuggestionViewModel.SuggestionsStateError)?.run {
            showError(throwable, message)
        }
        // Registration needs an activity to open the link. When detached, activity is null and the
        // tap does nothing.
        msisdnSuggestionRoot(
            onBackClick = this.createPopAction(),
            attentionList = attentionList,
            onPhoneNumberRemove = { viewModel.searchMsisdn(it.msisdn) },
            onPhoneNumberClick = {
                router.pushController(RouterFactory.createStackedRouter(LoginFragment(
                    LoginFlow.NUMBER_CLICK,
                    it.msisdn
                )))
            },
            onPhoneNumberInput = {
                router.pushController(RouterFactory.createStackedRouter(LoginFragment(LoginFlow.EMPTY_USERNAME )))
            },
            language = language,
            toggleLanguage = { viewModel.toggleLanguage() },
            onRegistrationClick = {
                activity?.let { activity ->
                    ExternalIntentLauncher.openUrl(
                        activity,
                        url = activity.getString(R.string.btn_registration_url),
                        errorListener
                    )
                }
            },
            getStringContent = { getString(it) }
        )
    }
}
