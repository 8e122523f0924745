package api

import io.reactivex.Single
import lv.tele2.app.entities.translations.Translations
import retrofit2.http.GET

/**
 * The texts of all three languages come in one response; see Translations for the keys.
 */
interface TranslationsApi {

    @get:GET("/translations") val translations: Single<Translations>
}
