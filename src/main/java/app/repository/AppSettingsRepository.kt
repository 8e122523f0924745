package app.repository

import api.ApiService
import app.rx.AppSchedulers
import bh.w_2
import lv.tele2.app.entities.AppSetting

class AppSettingsRepository(apiService: ApiService, schedulerProvider: AppSchedulers) : BaseRepository(apiService, schedulerProvider) {
    /**
     * Uses the inherited api and the shared single transformer.
     */
    fun getSettings(): w_2<List<AppSetting>> {
        return api.getSettings().e(schedulers.singleTransformer())
    }
}
