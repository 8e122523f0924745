/*
 * Fetches points of sale for a URL from the API service as a Single; the caller chooses the
 * schedulers.
 */
package app.poslist

import api.ApiService
import app.rx.AppSchedulers
import io.reactivex.Single
import javax.inject.Inject
import lv.tele2.app.entities.poslist.PosListResponseEntity

class PosListModel @Inject constructor(
        private val apiService: ApiService,
        private val schedulerProvider: AppSchedulers
) {
    fun loadPosList(url: String): Single<List<PosListResponseEntity>> = apiService.getPosList(url)
}
