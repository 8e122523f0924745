/*
 * Decides whether the app must be updated by comparing its version string against the minimum
 * version setting from the settings repository. The Maybe completes empty when there is no
 * MIN_VERSION_ANDROID setting. Otherwise it emits true only when the app's version is strictly
 * older. Versions are compared part by part as dotted numbers.
 */
package appupdate

import app.repository.AppSettingsRepository
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import lv.tele2.app.entities.AppSetting
import timber.log.Timber

class AppUpdateChecker(
    private val settingsRepository: AppSettingsRepository,
    private val appVersionProvider: AppVersionProvider
) {

    fun checkIfUpdateNeeded(): Maybe<Boolean> = settingsRepository
        .getSettings()
        .flatMapMaybe { MinVersionFinder(it) }
        .map { appVersionProvider.minimumVersion.split(".").isCurrentVersionOlder(it.value.split(".")) }

    private val List<String>.major: Int
        get() = get(index = 0).toInt()

    private val List<String>.minor: Int
        get() = get(index = 1).toInt()

    private val List<String>.revision: Int
        get() = get(index = 2).toInt()

    /**
     * Compares major, then minor, then revision, and returns at the first part that differs. For
     * example, 2.30.0 against 2.31.0 gives true at minor, and equal versions give false. Parts
     * beyond the third are ignored.
     */
    private fun List<String>.isCurrentVersionOlder(toCompare: List<String>): Boolean {
        return try {
            // All parts are parsed first, so a malformed or short version is never treated as older
            val currentMajor = major
            val currentMinor = minor
            val currentRevision = revision
            val compareMajor = toCompare.major
            val compareMinor = toCompare.minor
            val compareRevision = toCompare.revision
            when {
                currentMajor < compareMajor -> true
                currentMajor > compareMajor -> false
                currentMinor < compareMinor -> true
                currentMinor > compareMinor -> false
                currentRevision < compareRevision -> true
                else -> false
            }
        } catch (ex: Exception) {
            // The exception is only logged, and the stream still emits false instead of failing.
            Timber.w(ex)
            false
        }
    }

    /**
     * Picks the first matching setting, and any later matches are ignored.
     */
    private object MinVersionFinder : (List<AppSetting>) -> MaybeSource<out AppSetting> {
        override fun invoke(settings: List<AppSetting>) = settings
                .firstOrNull { it.name == AppSetting.SettingName.MIN_VERSION_ANDROID }
                ?.let { Maybe.just(it) } ?: Maybe.empty()
    }
}
