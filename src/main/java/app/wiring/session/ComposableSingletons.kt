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
    val buttonLambda: @Composable () -> Unit = { DomainsHeaderView({}, {}) }
    /**
     * Reading incidentListLambda here is safe although it is declared below, because the body runs
     * only at composition, after the object is initialised.
     */
    val cardLambda: @Composable () -> Unit = { Surface { buttonLambda() } }
    val surfaceLambda: @Composable () -> Unit = { Surface { incidentListLambda() } }
    // Sample data: the same incident repeated for every index of 0..5
    val incidentListLambda: @Composable () -> Unit = {
        val incident = NetSecurityIncident(
            domain = "www.google.com",
            country = "Turkmenistan",
            blocking = "",
            technologies = listOf()
        )
        val incidents = (0..5).map {
            // Six entries that are the same instance, not copies.
            incident
        }
        IncidentsListLayout(
            incidents = incidents,
            incidentsOverall = NetSecurityIncidentsOverall(
                blocked = 20,
                whitelisted = 599,
                total = 20000,
            ),
            msisdn = "+370 00000000",
            onIncidentDismissed = { },
        )
    }

    /**
     * Needs a LazyItemScope receiver, so it can only be invoked from a lazy list item.
     */
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(20.dp))
    }
}
