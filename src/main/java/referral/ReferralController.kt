/*
 * Shows a referral screen as a dialog controller whose UI is a Compose tree, and routes its user
 * actions to share intents and a view model. onCreateView injects dependencies, obtains the view
 * model, then sets content that reads its state and, once, loads referral codes and collects error
 * effects. The SMS and app-share actions mark a code used only when startActivity finds a matching
 * activity, and show a mapped message when it does not. The clipboard action marks the code used
 * without starting anything.
 */
package referral

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.language.ErrorMessageMapper
import app.ui.composecommon.AppTheme
import com.npdconcept.android.tele2.postpaid.R
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.MiscUtils
import lv.tele2.app.utils.RouterFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

class ReferralController : BaseDialogController() {

    /**
     * Lateinit and filled by the inject call in onCreateView, so reading it earlier throws.
     */
    @Inject
    lateinit var viewModelFactory: ReferralViewModelFactory

    /**
     * Turns a launch failure into the message that the SMS and app share actions pass to
     * showError.
     */
    @Inject
    lateinit var errorHandler: ErrorMessageMapper

    /**
     * Assigned in onCreateView before setContent, because the composed callbacks read it.
     */
    private lateinit var viewModel: ReferralViewModel

    /**
     * Unlike the other share paths, this one never marks a referral code as used.
     */
    private fun shareText(shareMessage: String) {
        startActivity(Intent.createChooser(
                MiscUtils.createShareIntent(shareMessage),
                getString(R.string.referral_invite_title)))
    }

    /**
     * onSuccess runs only when startActivity returns normally; only ActivityNotFoundException
     * reaches onError, and any other exception propagates.
     */
    private fun openAppWithCallbacks(app: String, shareMessage: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val intent = MiscUtils.createShareIntentForApp(app, shareMessage)
        try {
            startActivity(intent)
            onSuccess()
        } catch (ex: ActivityNotFoundException) {
            onError(ex)
        }
    }

    /**
     * onError runs synchronously inside the catch, which the caller relies on to set its flag
     * before checking it.
     */
    private fun sendSms(phone: String, shareMessage: String, onError: (Throwable) -> Unit) {
        val intent = MiscUtils.createSmsIntent(phone, shareMessage)
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            onError(ex)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Must run first, because the next line reads viewModelFactory.
        Tele2App.getAppComponent(container.context).inject(this)
        // The store owner holds this controller only weakly; the provider returns the view model
        // already in that store or creates one with the factory.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
                .get(ReferralViewModel::class.java)

        val composeView = ComposeView(container.context)
        composeView.setContent {
            // Delegating to the state makes this content recompose whenever the view model
            // publishes a new state.
            val viewState by viewModel.state
            val context = LocalContext.current

            // A constant key starts this block once when the content enters composition, and
            // recomposition does not restart it.
            LaunchedEffect(key1 = Unit) {
                viewModel.loadReferralCodes()
                // collectLatest suspends for as long as the flow is active, so loadReferralCodes must be
                // called before it; anything placed after it would not run.
                viewModel.effects.collectLatest { viewEffect ->
                    when (viewEffect) {
                        is ReferralViewModel.ViewEffectError -> showError(viewEffect.throwable, viewEffect.message)
                    }
                }
            }

            AppTheme {
                ReferralControllerRoot(
                        backPressedAction = { router.popCurrentController() },
                        viewState = viewState,
                        onRefresh = { viewModel.refreshContactsList() },
                        infoAction = {
                            viewModel.clearFilter()
                            router.pushController(RouterFactory.createStackedRouter(ReferralInfoController())) },
                        sendShareMessageSmsAction = { referralCode, contact ->
                            var smsFailed = false
                            sendSms(contact.phoneNumber,
                                    context.getReferralMessage(referralCode.code)) {
                                // With no SMS app installed, this sets the flag before the check
                                // below runs, so the code stays unused.
                                smsFailed = true
                                showError(it, errorHandler.toErrorMessage(it).message)
                            }
                            if (!smsFailed) viewModel.useReferralCode(referralCode)
                        },
                        openShareMessageAppAction = { appPackage, referralCode ->
                            openAppWithCallbacks(
                                    app = appPackage,
                                    shareMessage = context.getReferralMessage(referralCode.code),
                                    onSuccess = { viewModel.useReferralCode(referralCode) },
                                    onError = {
                                        showError(it, errorHandler.toErrorMessage(it).message)
                                    })
                        },
                        sendShareMessageClipboardAction = { referralCode -> viewModel.useReferralCode(referralCode) },
                        passToStringAction = { shareMessage -> shareText(shareMessage) },
                        filterQuery = viewState.filterQuery,
                        filter = { viewModel.filter(it) }
                )
            }
        }
        return composeView
    }
}
