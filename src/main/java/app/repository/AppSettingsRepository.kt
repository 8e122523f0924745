/*
 * Fetches the app settings list from the inherited API and composes it with the inherited
 * schedulers' single transformer before returning it.
 */
package app.repository

import api.ApiService
import app.rx.AppSchedulers
import io.reactivex.Single
import lv.tele2.app.entities.AppSetting

class AppSettingsRepository(apiService: ApiService, schedulerProvider: AppSchedulers) : BaseRepository(apiService, schedulerProvider) {
    fun getSettings(): Single<List<AppSetting>> {
        return api.getSettings().compose(schedulers.singleTransformer())
    }
}
