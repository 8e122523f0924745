/*
 * Factory that keeps the seven dependencies given to its constructor and hands them, in the same
 * order, to a new NavigationViewViewModel on every create call. It has no state beyond those
 * references, so repeated calls give distinct view models that share the same collaborators.
 */
package lv.tele2.app.ui.widget.drawer

import app.account.AccountStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biometrics.BiometricLoginPolicy
import app.mvp.FeatureSwitch
import io.ConsentsUseCase
import referral.ReferralCodesModel
import app.rx.AppSchedulers
import support.SupportTicketsModel

class NavigationViewViewModelFactory(
    private val accountHelper: AccountStore,
    private val bioAuthUseCase: BiometricLoginPolicy,
    private val supportUseCase: SupportTicketsModel,
    private val consentsUseCase: ConsentsUseCase,
    private val schedulers: AppSchedulers,
    private val featureSwitch: FeatureSwitch,
    private val referralsModel: ReferralCodesModel,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never inspected, and the result is cast to T unchecked, so callers should
     * request only NavigationViewViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NavigationViewViewModel(
            accountHelper,
            bioAuthUseCase,
            supportUseCase,
            consentsUseCase,
            schedulers,
            featureSwitch,
            referralsModel
        ) as T
    }
}
