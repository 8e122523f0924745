package app.syleza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.common.createBooleanCallback
import app.common.createErrorCallback
import app.common.createPopAction
import app.ui.composecommon.AppTheme
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner

class NetSecurityRulesController : BaseDialogController {

    @Inject
    lateinit var viewModelFactory: NetSecurityViewModelFactory
    /**
     * A missing "key_msisdn" argument becomes an empty string, which is then passed to every
     * fetch, add, update and remove call.
     */
    private val msisdn: String by lazy { args.getString("key_msisdn") ?: "" }
    private lateinit var viewModel: NetSecurityRulesViewModel

    constructor(msisdn: String) : this(
        Bundle().apply {
            putString("key_msisdn", msisdn)
        }
    )

    /**
     * Only this constructor reads state, so the msisdn survives because the other constructor
     * packs it into the args Bundle.
     */
    constructor(args: Bundle) : super(args)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        Tele2App.getAppComponent(container.context).inject(this)

        val store = ConductorViewModelStoreOwner(WeakReference(this))
        viewModel = ViewModelProvider(store, viewModelFactory).get(NetSecurityRulesViewModel::class.java)

        // Runs on every view creation, so the rules are fetched again each time the view is
        // rebuilt.
        viewModel.fetchRules(msisdn)

        return ComposeView(container.context).apply {
            setContent {
                AppTheme {
                    val state by viewModel.uiState.collectAsState()

                    // Every rule action reuses the msisdn from args.
                    NetSecurityRulesRoot(
                        screenState = state,
                        onError = this@NetSecurityRulesController.createErrorCallback(),
                        onLoaderVisibilityChanged = this@NetSecurityRulesController.createBooleanCallback(),
                        phoneNumber = viewModel.formattedMsisdn,
                        onNavigateBack = this@NetSecurityRulesController.createPopAction(),
                        onDeleteClicked = { viewModel.removeRule(msisdn, it) },
                        onSaveEditClicked = { old, new -> viewModel.updateRule(msisdn, old, new) },
                        onSaveClicked = { viewModel.addRule(msisdn, it) },
                    )
                }
            }
        }
    }

    companion object
}
