/*
 * Maps each dark-theme choice to the AppCompatDelegate night-mode constant that applies it.
 */
package lv.tele2.app.entities

import androidx.appcompat.app.AppCompatDelegate

enum class DarkTheme(
    val mode: Int
) {

    ON(mode = AppCompatDelegate.MODE_NIGHT_YES),
    OFF(mode = AppCompatDelegate.MODE_NIGHT_NO),
    AUTO(mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

}
