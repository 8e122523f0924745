package app.simcard.ordersuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.base.BaseDialogController
import composecommon.AppTheme
import composecommon.NavigationToolbar
import composecommon.orderSuccessLayout
import app.events.NavMenuVisibilityEvent
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.EventBus

class OrderSuccessController : BaseDialogController {

    @Inject
    lateinit var rxRelay: EventBus

    /**
     * The !! throws if KEY_TEXT_RESOURCES is absent. The two-argument constructor always stores
     * it.
     */
    private val textResources: OrderSuccessTextResources by lazy {
        G4().getParcelable<OrderSuccessTextResources>(KEY_TEXT_RESOURCES)!!
    }

    /**
     * null when no tag was given. navigateBack then takes the other path.
     */
    private val popTag: String? by lazy {
        G4().getString(KEY_TAG_TO_POP)
    }

    /**
     * Not stored in the bundle, so an instance built from a Bundle starts with no callback.
     */
    var onCloseCallback: (() -> Unit)? = null

    override fun T4(): Boolean {
        navigateBack()
        return true
    }

    override fun e5(view: View) {
        super.e5(view)
        // Sends false here and true in p5. Keep the pair balanced.
        rxRelay.accept(NavMenuVisibilityEvent(false))
    }

    override fun p5(view: View) {
        super.p5(view)
        rxRelay.accept(NavMenuVisibilityEvent(true))
    }

    private fun navigateBack() {
        if (popTag != null) {
            R4().Q(popTag!!)
        } else {
            R4().N()
        }
    }

    override fun m5(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // rxRelay is lateinit. Injection must run before e5 or p5 read it, or reading it throws.
        Tele2App.getAppComponent(container.context).inject(this)
        return ComposeView(container.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.d_2.b)
            setContent {
                AppTheme {
                    Column {
                        // The toolbar's back icon and T4 both use navigateBack, so they leave the
                        // same way.
                        NavigationToolbar(title = stringResource(textResources.titleRes), leftNavigationIconClicked = {
                            navigateBack()
                        })
                        orderSuccessLayout(
                            title = stringResource(textResources.messageRes),
                            description = stringResource(textResources.subtitleRes),
                            buttonText = stringResource(textResources.buttonTextRes),
                            icon = painterResource(textResources.iconRes),
                            onContinueClick = {
                                onCloseCallback?.invoke()
                                navigateBack()
                            }
                        )
                    }
                }
            }
        }
    }

    constructor(bundle: Bundle) : super(bundle)

    constructor(
        textResources: OrderSuccessTextResources,
        tagToPop: String? = null
    ) : this(Bundle().apply {
        // tagToPop may be null. The key is still written, and reading it back gives null.
        putParcelable(KEY_TEXT_RESOURCES, textResources)
        putString(KEY_TAG_TO_POP, tagToPop)
    })

    companion object {
        private const val KEY_TEXT_RESOURCES = "key_text_resources"
        private const val KEY_TAG_TO_POP = "key_tag_to_pop"
    }
}
