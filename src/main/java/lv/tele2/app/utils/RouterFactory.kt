/*
 * Builds Conductor RouterTransactions for a controller. The three variants differ only in the
 * change handler used for both push and pop: SimpleSwapChangeHandler, Conductor's
 * HorizontalChangeHandler, or the app's SlideTransition. Every call creates new handler instances
 * for each direction.
 */
package lv.tele2.app.utils

import app.transition.SimpleSwapChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import app.formfields.SlideTransition

object RouterFactory {

    @JvmStatic
    fun createStackedRouter(controller: Controller): RouterTransaction {
        // apply returns the transaction itself, so the handler setters configure the returned
        // object.
        return RouterTransaction.with(controller).apply {
            pushChangeHandler(SimpleSwapChangeHandler()).popChangeHandler(SimpleSwapChangeHandler())
        }
    }

    @JvmStatic
    fun createRouterWithTransitions(controller: Controller): RouterTransaction {
        return RouterTransaction.with(controller).apply {
            // HorizontalChangeHandler slides the new view in horizontally on push and reverses the
            // motion on pop.
            pushChangeHandler(HorizontalChangeHandler()).popChangeHandler(HorizontalChangeHandler())
        }
    }

    @JvmStatic
    fun createRouterWithCustomTransitions(controller: Controller): RouterTransaction {
        return RouterTransaction.with(controller).apply {
            pushChangeHandler(SlideTransition()).popChangeHandler(SlideTransition())
        }
    }
}
