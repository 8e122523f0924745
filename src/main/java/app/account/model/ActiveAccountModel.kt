package app.account.model

import app.mvp.CacheModel
import app.prefs2.ObjectCache
import lv.tele2.app.entities.BrandtierUser

/**
 * Holds the active BrandtierUser in the ObjectCache handed to CacheModel.
 */
class ActiveAccountModel(cache: ObjectCache): CacheModel<BrandtierUser>(cache) {

    override val cacheKey = "ActiveAccountModel"

    companion object

}
