package app.account.model

import app.mvp.CacheModel
import app.prefs2.ObjectCache
import io.reactivex.Single
import lv.tele2.app.entities.BrandtierUser

/**
 * Holds the active BrandtierUser in the ObjectCache handed to CacheModel.
 */
class ActiveAccountModel(cache: ObjectCache): CacheModel<BrandtierUser>(cache) {

    override val cacheKey = "ActiveAccountModel"

    fun saveUser(user: BrandtierUser): Single<BrandtierUser> = saveToCache(user)

    /** True when a user is stored; a missing or unreadable entry gives false. */
    fun isActiveAccountAvailable(): Single<Boolean> = load().map { true }.onErrorReturnItem(false)

    companion object

}
