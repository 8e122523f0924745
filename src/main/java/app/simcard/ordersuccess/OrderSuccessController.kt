/*
 * Shows a dialog screen with a toolbar and a success message, built from resource IDs stored in
 * the controller's args Bundle. The secondary constructor packs the resources and an optional
 * router tag into that Bundle, and lazy properties read them back on first use. Leaving the screen
 * pops the router back to the tag if one was given, and otherwise pops just this controller. While
 * the screen is attached, it posts events on the bus to hide the nav menu and show it again.
 */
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
import app.ui.composecommon.AppTheme
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.OrderSuccessLayout
import app.events.NavMenuVisibilityEvent
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.EventBus

class OrderSuccessController : BaseDialogController {

    @Inject
    lateinit var rxRelay: EventBus

    /**
     * The !! throws on first access if the Bundle has no KEY_TEXT_RESOURCES entry, which can only
     * happen with the Bundle constructor.
     */
    private val textResources: OrderSuccessTextResources by lazy {
        args.getParcelable<OrderSuccessTextResources>(KEY_TEXT_RESOURCES)!!
    }

    /**
     * Null when the secondary constructor got no tag, since putString then stores null under the
     * key.
     */
    private val popTag: String? by lazy {
        args.getString(KEY_TAG_TO_POP)
    }

    /**
     * Kept only in memory, not in args, so it must be set after construction; only the confirm
     * button invokes it, not back or the toolbar icon.
     */
    var onCloseCallback: (() -> Unit)? = null

    /**
     * Returning true marks the back press as consumed, so it is not passed on to other handlers.
     */
    override fun handleBack(): Boolean {
        navigateBack()
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Sends false here and true in onDetach. Keep the pair balanced.
        rxRelay.accept(NavMenuVisibilityEvent(false))
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        rxRelay.accept(NavMenuVisibilityEvent(true))
    }

    /**
     * With a tag, every controller above the tagged one is popped; without one, only this
     * controller leaves the stack.
     */
    private fun navigateBack() {
        if (popTag != null) {
            router.popToTag(popTag!!)
        } else {
            router.popCurrentController()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // rxRelay is lateinit. Injection must run before onAttach or onDetach read it, or reading it throws.
        Tele2App.getAppComponent(container.context).inject(this)
        return ComposeView(container.context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Column {
                        // The toolbar's back icon and handleBack both use navigateBack, so they leave the
                        // same way.
                        AppToolbar(title = stringResource(textResources.titleRes), onNavigationClick = {
                            navigateBack()
                        })
                        // The callback runs before navigateBack, while this controller is still on
                        // the router's stack.
                        OrderSuccessLayout(
                            title = stringResource(textResources.messageRes),
                            subtitle = stringResource(textResources.subtitleRes),
                            buttonText = stringResource(textResources.buttonTextRes),
                            icon = painterResource(textResources.iconRes),
                            onConfirmClick = {
                                onCloseCallback?.invoke()
                                navigateBack()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Any Bundle passed here must hold KEY_TEXT_RESOURCES.
     */
    constructor(bundle: Bundle) : super(bundle)

    constructor(
        textResources: OrderSuccessTextResources,
        tagToPop: String? = null
    ) : this(Bundle().apply {
        putParcelable(KEY_TEXT_RESOURCES, textResources)
        putString(KEY_TAG_TO_POP, tagToPop)
    })

    companion object {
        private const val KEY_TEXT_RESOURCES = "key_text_resources"
        private const val KEY_TAG_TO_POP = "key_tag_to_pop"
    }
}
