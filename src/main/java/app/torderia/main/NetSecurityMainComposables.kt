/*
 * Holds composable lambdas as fields of one shared instance, so screens reuse the same lambda
 * objects. The item spacer adds a 20 dp gap between lazy list items, and the divider lambda wraps
 * the bug-icon lambda in a Surface.
 */
package app.torderia.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.npdconcept.android.tele2.postpaid.R

class NetSecurityMainComposables private constructor() {
    val itemSpacerLambda: @Composable (LazyItemScope.() -> Unit) =
        { Spacer(Modifier.height(20.dp)) }

    val bugIconLambda: @Composable (() -> Unit) =
        { NetSecurityIncident(painterResource(R.drawable.ic_bug), "Malicious domains", 42069) }

    /**
     * Surface receives bugIconLambda as its content, so this lambda shows the same incident as
     * bugIconLambda, placed inside a Surface.
     */
    val dividerLambda: @Composable (() -> Unit) =
        { Surface(content = bugIconLambda) }

    companion object {
        val instance = NetSecurityMainComposables()
    }
}
