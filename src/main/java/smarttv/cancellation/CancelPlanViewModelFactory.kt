/*
 * Builds a CancelPlanViewModel from the three dependencies given here, whatever class is
 * requested, and casts it to the caller's type.
 */
package smarttv.cancellation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.smarttv.SmartTvPlanManager

class CancelPlanViewModelFactory(
    private val useCase: SmartTvPlanManager,
    private val errorHandler: ErrorMessageMapper,
    private val schedulers: AppSchedulers
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CancelPlanViewModel(
        useCase, errorHandler, schedulers
    ) as T
}
