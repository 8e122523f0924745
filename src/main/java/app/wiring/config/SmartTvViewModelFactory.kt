/*
 * Creates a SmartTvViewModel from the three held dependencies whenever a ViewModel is requested.
 */
package app.wiring.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import app.smarttv.SmartTvPlanManager

class SmartTvViewModelFactory(
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val useCase: SmartTvPlanManager,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the result is always a new SmartTvViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = SmartTvViewModel(schedulers, errorHandler, useCase) as T

}
