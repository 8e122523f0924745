/*
 * Action that opens a screen through the navigator, but only for accounts the account store
 * reports as residential; for any other account it only logs.
 */
package deeplink

import android.content.Context
import app.account.AccountStore
import io.reactivex.disposables.Disposable
import app.formfields.ActivityNavigator
import timber.log.Timber

class DeeplinkActionRoute(
		private val navigator: ActivityNavigator,
		private val accountHelper: AccountStore
) : DeeplinkAction() {

	private var disposable: Disposable? = null

	override fun execute(appContext: Context): DeeplinkAction {
		// open screen

		Timber.d("execute")

		// Releases any earlier subscription before running again.
		disposable?.dispose()

		if (accountHelper.isResidential()) {
			navigator.openElroVikWithAnalytics(appContext)
		} else {
			Timber
					.tag("INTERNAL")
					.d("Customer is private, cancelling route to HOR")
		}

		// Returns itself whether or not navigation happened.
		return this
	}

	override fun cancel() {
		disposable?.dispose()
	}
}
