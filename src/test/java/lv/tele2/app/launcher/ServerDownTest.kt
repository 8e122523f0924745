/*
 * Runs the launcher with TestTele2App's backendDown flag set, which points the app's addresses at
 * a closed local port, and checks that it opens FailureActivity with the SERVER cause showing
 * ServerFailureScreen.
 */
package lv.tele2.app.launcher

import app.update.UpdateCause
import lv.tele2.app.TestTele2App
import lv.tele2.app.failure.FailureActivity
import lv.tele2.app.failure.ServerFailureScreen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S4: with the backend unreachable the launcher opens the server-failure screen. */
@RunWith(RobolectricTestRunner::class)
class ServerDownTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backendDown() {
            TestTele2App.backendDown = true
        }

        @JvmStatic
        @AfterClass
        fun backendUp() {
            TestTele2App.backendDown = false
        }
    }

    @Test
    fun unreachableBackendOpensServerFailureScreen() {
        val intent = LaunchRoutingTest.launchAndWaitFor(FailureActivity::class.java)
        assertEquals(UpdateCause.SERVER, intent.getSerializableExtra("failure_type"))
        assertEquals(ServerFailureScreen::class.java, LaunchRoutingTest.failureScreen(intent).javaClass)
    }
}
