/*
 * Moves settings from an older preferences store into AppPreferences, but only while app_prefs.xml
 * still exists in the app's shared_prefs directory. migrate copies each value from AppPreferences2
 * and moves the msisdn into AccountStore. It then deletes that file, so later calls find nothing
 * and only log that migration is not needed. The copying has to finish before clearOldPrefs runs,
 * because the file check is the only guard against running twice.
 */
package app.prefs2

import android.content.Context
import android.os.Build
import app.account.AccountStore
import timber.log.Timber
import java.io.File

class PrefsMigration(
   private val context: Context,
   private val oldSharedPrefs: AppPreferences2,
   private val appSharedPrefs: AppPreferences,
   private val accountHelper: AccountStore
) {

    private fun appPrefsExists(): Boolean {
        // The path is built by hand from dataDir, so it must match the name that clearOldPrefs
        // deletes.
        val file =
            File(context.applicationContext.applicationInfo.dataDir + "/shared_prefs/app_prefs.xml")
        return file.exists()
    }

    private fun clearOldPrefs() {
        // deleteSharedPreferences exists only from API 24. Older versions clear the entries with a
        // synchronous commit and then delete the XML file directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences("app_prefs")
        } else {
            context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().clear().commit()
            File(
                File(context.applicationInfo.dataDir, "shared_prefs"),
                "app_prefs" + ".xml"
            ).delete()
        }
    }

    fun migrate() {
        if (appPrefsExists()) {
            Timber.d("running migration to encrypted prefs")
            appSharedPrefs.apply {
                loginPassword = oldSharedPrefs.password
                useBiometrics = oldSharedPrefs.isBiometricsEnabled
                biometricsSuggestionEnabled = oldSharedPrefs.isBiometricsSuggestionEnabled
                loginRememberMe = oldSharedPrefs.isRememberMe
                darkTheme = oldSharedPrefs.darkTheme
                onboardingSkipped = oldSharedPrefs.isOnboardingSkipped
                language = oldSharedPrefs.language
                setSavedNumber(oldSharedPrefs.hasSavedNumber())
                // Paid dates are passed one at a time to addPaidDate instead of being assigned as
                // a whole collection.
                oldSharedPrefs.paidDates.forEach {
                    addPaidDate(it)
                }
                detachTime = oldSharedPrefs.detachTime
                setReviewVersion(oldSharedPrefs.reviewVersion)
            }
            // A null msisdn is stored as an empty string.
            accountHelper.loginMsisdn = oldSharedPrefs.msisdn ?: ""
            clearOldPrefs()
        } else {
            Timber.d("encrypted prefs migration not needed")
        }
    }
}
