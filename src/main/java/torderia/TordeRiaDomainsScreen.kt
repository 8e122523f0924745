/*
 * Renders the domain lists from a state object and reports every user action back through
 * callbacks; the screen keeps no state of its own beyond the typed text. A LaunchedEffect tells
 * the host when to show the loader and when an error occurred. Below the toolbar, which has a menu
 * icon, the description is always shown. When the state is a success, each ListType gets a header
 * with an input field, its domain rows and a divider.
 */
package torderia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppTextField
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.torderia.ListType
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.torderia.NetSecurityDomain

/**
 * The allowed and blocked domains of the network security service: the description, then one
 * section per list with a field that adds a domain to it and the domains it holds, each with a
 * remove icon. Loading and errors are reported to the host once per state.
 */
@Composable
fun TordeRiaDomainsScreen(
    onBackClick: () -> Unit,
    state: TordeRiaViewModel.DomainsState,
    onLoaderVisibilityChanged: (Boolean) -> Unit,
    onError: (Throwable, String) -> Unit,
    onAddDomain: (ListType, String) -> Unit,
    onRemoveDomain: (NetSecurityDomain) -> Unit,
    onMenuClick: () -> Unit,
) {
    // Keyed on state, so the effect runs again only when a state that is not equal to the previous
    // one arrives. A repeated recomposition therefore does not report the same error twice, and
    // any state other than loading hides the loader.
    LaunchedEffect(state) {
        onLoaderVisibilityChanged(state is TordeRiaViewModel.DomainsStateLoading)
        if (state is TordeRiaViewModel.DomainsStateError) {
            onError(state.throwable, state.message)
        }
    }
    Scaffold(
        topBar = {
            AppToolbar(
                title = stringResource(R.string.internet_security_action_domains_title),
                onNavigationClick = onBackClick,
                actions = {
                    Image(
                        painter = painterResource(R.drawable.ic_menu),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .clickable { onMenuClick() },
                        colorFilter = ColorFilter.tint(colorResource(R.color.iconDarkColor))
                    )
                }
            )
        }
    ) { padding ->
        val domains = (state as? TordeRiaViewModel.DomainsStateSuccess)?.domains
        // domains is null for every state other than success, so then only the description item is
        // shown.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .padding(padding)
        ) {
            // The description and divider come as lambdas held by a shared singleton, so the same
            // instance is passed on every recomposition.
            item(content = NetSecurityDomainsSingletons.instance.descriptionLambda)
            if (domains != null) {
                // Sections appear in the declaration order of ListType.
                for (type in ListType.values()) {
                    // The ListType is used as the item key, so each header keeps its identity, and
                    // with it the text typed into its field, when the rows above it change in
                    // number.
                    item(key = type) {
                        DomainListHeader(type = type, onAddDomain = onAddDomain)
                    }
                    val list = domains.listByType(type)
                    // These rows have no key, so the list tracks them by position.
                    items(list.size) { index ->
                        DomainRow(domain = list[index], onRemoveDomain = onRemoveDomain)
                    }
                    item(content = NetSecurityDomainsSingletons.instance.dividerLambda)
                }
            }
        }
    }
}

@Composable
private fun DomainListHeader(type: ListType, onAddDomain: (ListType, String) -> Unit) {
    // The typed domain stays in the field until it is handed over; then the field is cleared.
    var domain by remember(type) { mutableStateOf("") }
    // The keyboard's Done action and the add icon both call submit. Blank text does nothing.
    // Otherwise the trimmed text is handed over, so " x " becomes "x", and the field is cleared.
    val submit = {
        if (domain.isNotBlank()) {
            onAddDomain(type, domain.trim())
            domain = ""
        }
    }
    // WHITELIST gets the allowed-list title; every other ListType gets the blocked-list title.
    Text(
        text = stringResource(
            if (type == ListType.WHITELIST) R.string.internet_security_action_domains_whitelist
            else R.string.internet_security_action_domains_blacklist
        ),
        modifier = Modifier.padding(horizontal = 16.dp),
        style = LocalAppTypography.current.subtitle
    )
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f the field takes all the width left after the spacer and the add icon.
        AppTextField(
            modifier = Modifier.weight(1f),
            text = domain,
            onValueChange = { domain = it },
            hint = stringResource(R.string.internet_security_manage_domain_title),
            trailingIcon = null,
            keyboardActions = KeyboardActions(onDone = { submit() }),
            singleLine = true,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.ic_add_24),
            contentDescription = null,
            modifier = Modifier.clickable { submit() },
            tint = LocalAppColors.current.iconTint
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
private fun DomainRow(domain: NetSecurityDomain, onRemoveDomain: (NetSecurityDomain) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = domain.title,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.body
        )
        // Only the trash icon is clickable; it passes the whole domain object, not just its title,
        // to onRemoveDomain.
        Icon(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = null,
            modifier = Modifier.clickable { onRemoveDomain(domain) },
            tint = LocalAppColors.current.iconTint
        )
    }
}
