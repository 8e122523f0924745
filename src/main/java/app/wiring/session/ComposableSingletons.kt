/*
 * Holds composable lambdas that draw parts of the security overview with fixed inputs: the domains
 * header with no-op callbacks, and the incident list with repeated sample incidents and fixed
 * counts, each optionally inside a Surface, plus a 20 dp horizontal spacer for a lazy-list item
 * scope.
 */
package app.wiring.session

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lv.tele2.app.entities.torderia.NetSecurityIncident
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall

object ComposableSingletons {
    val buttonLambda: @Composable () -> Unit = { NetSecurityDomainsHeaderView({}, {}) }
    val cardLambda: @Composable () -> Unit = { Surface { buttonLambda() } }
    /**
     * Refers to incidentListLambda, which is declared below; this works because the property is
     * only read when the lambda runs, after the whole object has been initialized.
     */
    val surfaceLambda: @Composable () -> Unit = { Surface { incidentListLambda() } }
    // Sample data: the same incident repeated for every index of 0..5
    val incidentListLambda: @Composable () -> Unit = {
        val incident = NetSecurityIncident(
            domain = "www.google.com",
            country = "Turkmenistan",
            timestamp = "",
            categoryResList = listOf()
        )
        val incidents = (0..5).map {
            incident
        }
        NetSecurityIncidentsListLayout(
            incidents = incidents,
            incidentCounts = NetSecurityIncidentsOverall(
                maliciousCount = 20,
                malwareCount = 599,
                phishingCount = 20000,
            ),
            phoneNumber = "+370 00000000",
            onIncidentClick = { },
        )
    }

    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(20.dp))
    }
}
