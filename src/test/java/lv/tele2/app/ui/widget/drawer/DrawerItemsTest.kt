/*
 * Opens drawer entries on a logged-in home screen by calling the drawer's click listener directly.
 * It waits for the target screen's views and checks what each screen changes: the app locale,
 * AppCompat's night mode with the stored theme setting, and the account's GDPR consents in the
 * backend state. pick and waitFor poll with Screens.idleUntil. tap sends a real down and up touch
 * at a text's centre, so whichever view handles touches there gets the click. Each test restores
 * what it changed: Latvian, the system-following night mode, or the SMS consent.
 */
package lv.tele2.app.ui.widget.drawer

import android.app.Activity
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.npdconcept.android.tele2.postpaid.R
import java.util.Locale
import lv.tele2.app.Screens
import lv.tele2.app.TestTele2App
import lv.tele2.app.main.HomeShellTest
import lv.tele2.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D3-D5: the side drawer's entries open their screens, which show and change what they own. */
@RunWith(RobolectricTestRunner::class)
class DrawerItemsTest {

    /**
     * Logs in with the given number and password, then picks the entry on that home screen.
     */
    private fun openFromDrawer(type: DrawerButtonType, msisdn: String = "29000001", password: String = "secret1"): MainActivity =
        HomeShellTest.loggedInHome(msisdn, password).pick(type)

    /** Picks [type] in this home screen's drawer the way AppDrawerMenu forwards a click on its Compose row. */
    private fun MainActivity.pick(type: DrawerButtonType): MainActivity {
        // The drawer is captured inside the wait, so the menu found by the last, successful check
        // is the one used.
        var menu: AppDrawerMenu? = null
        Screens.idleUntil(what = { "the drawer" }) {
            menu = findViewById(R.id.drawerMenu)
            menu?.buttonClickedListener != null
        }
        // Both non-null assertions hold because the wait only ends once the listener is set.
        menu!!.buttonClickedListener!!.onEntrySelected(DrawerMenuItemButton(type))
        return this
    }

    /**
     * Captures the view during the check so the same non-null result is returned; the id's
     * resource entry name labels the wait.
     */
    private fun <T : View> MainActivity.waitFor(id: Int): T {
        var view: T? = null
        Screens.idleUntil(what = { resources.getResourceEntryName(id) }) { findViewById<T>(id).also { view = it } != null }
        return view!!
    }

    /** A finger's tap on the shown text [word]: the touch goes to whichever view takes it there. */
    private fun MainActivity.tap(word: String) {
        // Only a shown TextView with exactly this text qualifies; first throws if there is none.
        val view = Screens.all(window.decorView).first { it is TextView && it.isShown && it.text.toString() == word }
        // Uses window coordinates because the events are dispatched to the decor view.
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // For example, a view at (100, 200) that is 80 by 40 is touched at (140, 220); both
            // events use time 0 and meta state 0.
            val event = MotionEvent.obtain(0, 0, action, xy[0] + view.width / 2f, xy[1] + view.height / 2f, 0)
            window.decorView.dispatchTouchEvent(event)
            // recycle hands the event back to MotionEvent's pool once it has been dispatched.
            event.recycle()
        }
        // Idles with a condition that is already true, letting the work posted by the click run.
        Screens.idleUntil { true }
    }

    @Test
    fun languageScreenSwitchesTheAppLanguage() {
        val home = openFromDrawer(DrawerButtonType.LANGUAGE)
        val latvian = home.waitFor<RadioButton>(R.id.radioButtonLatvian)
        // Latvian is the expected starting language.
        assertTrue(latvian.isChecked)
        try {
            home.tap(home.getString(R.string.russian))
            assertEquals("ru", Locale.getDefault().language)
            // The app context's configuration must change as well, not only the JVM's default
            // locale.
            assertEquals("ru", home.applicationContext.resources.configuration.locales[0].language)
            // Only the Russian button may be checked, read in the order English, Latvian, Russian.
            assertEquals(listOf(false, false, true), listOf(R.id.radioButtonEnglish, R.id.radioButtonLatvian, R.id.radioButtonRussian)
                .map { home.findViewById<RadioButton>(it).isChecked })
        } finally {
            // Clicks the Latvian row even when an assertion failed; the safe call skips the click
            // if the view is gone.
            home.findViewById<View>(R.id.containerLatvian)?.performClick()
        }
        // Checked after finally, so it confirms that the restore took effect.
        assertEquals("lv", Locale.getDefault().language)
    }

    @Test
    fun themeScreenAppliesTheChosenTheme() {
        // The biometric suggestion is answered first: unanswered, it comes back over each recreated home screen.
        val home = HomeShellTest.homePastSuggestion().pick(DrawerButtonType.THEME)
        val dark = home.waitFor<RadioButton>(R.id.darkRadioButton)
        // The dark option starts unchecked.
        assertFalse(dark.isChecked)
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // The activities resumed before the switch, copied with toList; a recreated screen must
        // not be one of them.
        val before = monitor.getActivitiesInStage(Stage.RESUMED).toList()
        try {
            home.tap(home.getString(R.string.theme_dark))
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // The choice is also kept in the app component's language settings.
            assertEquals(lv.tele2.app.entities.DarkTheme.ON, lv.tele2.app.Tele2App.getAppComponent(home).languageSettings().darkTheme)
            // The home screen comes back, recreated in the night mode (earlier tests' activities, still
            // resumed, are recreated too).
            fun recreated(mode: Int, old: List<Activity>): MainActivity {
                var found: MainActivity? = null
                Screens.idleUntil(what = { "the recreated home screen" }) {
                    // A match is a new resumed MainActivity whose pager is shown and whose uiMode
                    // night bits equal mode.
                    found = monitor.getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().firstOrNull {
                        it !in old && it.findViewById<View>(R.id.viewPager)?.isShown == true &&
                            it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == mode
                    }
                    found != null
                }
                return found!!
            }
            val night = recreated(Configuration.UI_MODE_NIGHT_YES, before)
            // A second choice, on the recreated home screen's theme screen, brings it back in the day mode.
            night.pick(DrawerButtonType.THEME).waitFor<RadioButton>(R.id.lightRadioButton)
            night.tap(night.getString(R.string.theme_light))
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
            // The night activity is excluded as well, so only the activity recreated for the light
            // choice can match.
            recreated(Configuration.UI_MODE_NIGHT_NO, before + night)
        } finally {
            // Follow-system is set back in every case, so later tests do not start in a forced
            // mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Returns the row itself when it is a CompoundButton; otherwise it searches the child groups
     * depth first and returns the first CompoundButton found. A branch that throws becomes null
     * and is skipped, and firstNotNullOf throws when none is found.
     */
    private fun switchOf(row: View): CompoundButton =
        if (row is CompoundButton) row else (0 until (row as ViewGroup).childCount).map { row.getChildAt(it) }
            .filter { it is CompoundButton || it is ViewGroup }.map { runCatching { switchOf(it) }.getOrNull() }
            .firstNotNullOf { it }

    @Test
    fun consentsShowTheAccountsChoices() {
        val home = openFromDrawer(DrawerButtonType.GDPR_PROCESSING)
        val sms = home.waitFor<View>(R.id.directMarketingSmsSwitch)
        // The SMS row is visible with its switch checked once the consents have loaded.
        Screens.idleUntil(what = { "the consents" }) { sms.visibility == View.VISIBLE && switchOf(sms).isChecked }
        // Expected starting states: email off, data processing on, location off.
        assertFalse(switchOf(home.findViewById(R.id.directMarketingEmailSwitch)).isChecked)
        assertTrue(switchOf(home.findViewById(R.id.dataProcessingSwitch)).isChecked)
        assertFalse(switchOf(home.findViewById(R.id.locationDataSwitch)).isChecked)
        // Switching SMS off saves it as the GDPR consent the app files it under.
        val smsConsent = { TestTele2App.accountState().getAsJsonObject("consents").getAsJsonArray("gdpr").map { it.asJsonObject }
            .firstOrNull { it.get("consentType").asString == "DirectMarketingViaSms" } }
        switchOf(sms).performClick()
        // The save shows as isActive false on the DirectMarketingViaSms entry in the account
        // state's gdpr list.
        Screens.idleUntil(what = { "the SMS consent saved: " + smsConsent() }) { smsConsent()?.get("isActive")?.asBoolean == false }
        // Sets that entry back to active directly in the account state.
        smsConsent()!!.addProperty("isActive", true)
    }

}
