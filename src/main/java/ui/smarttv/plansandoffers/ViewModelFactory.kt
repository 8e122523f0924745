/*
 * Builds the plans view model from the injected schedulers, error mapper and plan manager for
 * ViewModelProvider.
 */
package ui.smarttv.plansandoffers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.smarttv.SmartTvPlanManager

class ViewModelFactory(
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val useCase: SmartTvPlanManager
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and uses an unchecked cast, so this factory only suits requests for
        // SmartTvPlansViewModel.
        return SmartTvPlansViewModel(useCase, errorHandler, schedulers) as T
    }
}
