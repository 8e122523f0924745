/*
 * Hosts the cancellation confirmation screen inside a dialog controller. It hides the navigation
 * menu while the screen is open and shows it again when the view is destroyed. The confirm action
 * rebuilds navigation so that a fresh Smart TV screen becomes the root.
 */
package smarttv.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.base.BaseDialogController
import app.events.NavMenuVisibilityEvent
import app.ui.composecommon.AppTheme
import app.ui.composecommon.AppToolbar
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.EventBus
import lv.tele2.app.utils.RouterFactory
import ui.smarttv.plansandoffers.SmartTvController
import javax.inject.Inject

class SmartTvCancelledController : BaseDialogController() {

    @Inject
    lateinit var rxRelay: EventBus

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        // Injection must run before the event bus is used below, because reading the lateinit
        // field earlier would throw.
        Tele2App.getAppComponent(activity).inject(this)

        rxRelay.accept(NavMenuVisibilityEvent(false)) // hide nav bar

        return ComposeView(activity!!).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Scaffold(
                            topBar = { AppToolbar(title = "", router = router) }
                    ) {
                        CancelledPlanContent {
                            // drop an existing Smart TV screen before opening a new one
                            val existingController = router?.backstack?.find { it.controller is SmartTvController }
                            if (existingController != null) {
                                router.popController(existingController.controller)
                            }

                            // setRoot replaces the whole back stack with one stacked Smart TV
                            // controller, so this confirmation screen is removed as well.
                            router?.setRoot(RouterFactory.createStackedRouter(SmartTvController()))
                        }
                    }
                }
            }
        }
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)

        // This matches the hide event sent in onCreateView, so the menu returns once this screen's
        // view is gone.
        rxRelay.accept(NavMenuVisibilityEvent(true)) // show nav bar
    }

    companion object
}
