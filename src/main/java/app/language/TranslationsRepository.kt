/*
 * Returns the translations Single straight from TranslationsApi, adding no caching or scheduling.
 */
package app.language

import api.TranslationsApi
import io.reactivex.Single
import lv.tele2.app.entities.translations.Translations

class TranslationsRepository(private val apiService: TranslationsApi) {

    fun getTranslations(): Single<Translations> {
        return apiService.translations
    }
}
