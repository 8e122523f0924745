/*
 * Navigation drawer whose content is a Compose tree hosted in an inflated layout and driven by
 * NavigationViewViewModel. AppDrawerMenuRoot draws a toolbar, the account header, the menu entries
 * from the view state and an optional delete-account button. Clicks leave the composition only
 * through the listener properties set by the host. Effects from the view model scroll the list
 * back to the top. The host calls onVisible and onHidden as the drawer opens and closes. Detaching
 * clears the view model, and the compose strategy disposes the composition.
 */
package lv.tele2.app.ui.widget.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.binding.ComposableNavigationBinding
import app.common.navigationBarHeight
import app.ui.composecommon.AppButtonBorderless
import app.ui.composecommon.AppButtonListItemNext
import app.ui.composecommon.AppFontFamily
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.AppToolbar
import com.google.android.material.navigation.NavigationView
import com.npdconcept.android.tele2.postpaid.R
import app.ui.composecommon.AppTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import lv.tele2.app.Tele2App
import lv.tele2.app.ui.widget.clientheader.ClientHeaderView

class AppDrawerMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NavigationView(context, attrs, defStyleAttr) {

    /**
     * Filled by the injection call in init; the view model itself is a separate lateinit.
     */
    @Inject lateinit var viewModelFactory: NavigationViewViewModelFactory

    /**
     * Read only once composition runs, which happens after the compose root is attached, so it
     * must be assigned before the drawer is added to a window.
     */
    lateinit var viewModel: NavigationViewViewModel

    /**
     * Gets onEntrySelected for menu entries and onDismissed for the delete-account button.
     */
    var buttonClickedListener: DrawerMenuListener? = null

    /**
     * Invoked with binding.root as the clicked view when the header's exit image is tapped.
     */
    var logoutClickedListener: OnClickListener ? = null

    var closeDrawerListener: (() -> Unit)? = null

    private val binding =
        ComposableNavigationBinding.bind(
            View
                .inflate(context, R.layout.widget_navigation_view, this)
        )

    init {
        Tele2App.getAppComponent(context).injectDrawerMenu(this)

        binding.composeRoot.apply {
            // Disposing on detach means a later reattach composes again from scratch, reading
            // viewModel anew.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Delegating through the State makes the tree recompose whenever the view model
                // publishes a new DrawerViewState.
                val state by viewModel.state
                val scrollState = rememberLazyListState()

                // Keyed on Unit, so collection starts once per composition. collectLatest cancels
                // a scroll still running when the next effect arrives.
                LaunchedEffect(Unit) {
                    viewModel.effects.collectLatest { effect ->
                        when (effect) {
                            // Return the list to its first item
                            is NoOpEffect -> scrollState.scrollToItem(0)
                            else -> Unit
                        }
                    }
                }

                AppTheme {
                    AppDrawerMenuRoot(
                        viewState = state,
                        listState = scrollState,
                        onButtonClick = { handleItemClick(it) },
                        onLogoutClick = { logoutClickedListener?.onClick(binding.root) },
                        onDeleteAccountClick = { buttonClickedListener?.onDismissed() },
                        onNavigateBack = { closeDrawerListener?.invoke() }
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Called on every detach, not only at final teardown.
        viewModel.onCleared()
    }

    fun onVisible() {
        viewModel.onMenuOpened()
    }

    fun onHidden() {
        viewModel.loadMessageCount()
    }

    private fun handleItemClick(item: DrawerMenuItem) {
        // Does nothing while no listener is set.
        buttonClickedListener?.onEntrySelected(item)
    }
}

@Composable
internal fun AppDrawerMenuRoot(
    viewState: DrawerViewState,
    listState: LazyListState,
    onButtonClick: (DrawerMenuItem) -> Unit,
    onLogoutClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onNavigateBack: () -> Unit
) {
    val density = LocalDensity.current
    // LocalInspectionMode is true in previews, where the navigation bar inset is skipped and the
    // padding becomes 0.dp.
    val withPaddingForNavigation = !LocalInspectionMode.current
    val padding = if (withPaddingForNavigation) {
        // navigationBarHeight is read as pixels and converted with the current density; for
        // example, 126 px at density 3 gives a top padding of 42.dp.
        with(density) { LocalContext.current.navigationBarHeight.toDp() }
    } else {
        0.dp
    }
    Column(modifier = Modifier) {
        AppToolbar(
            title = stringResource(R.string.home_tab_more),
            modifier = Modifier.padding(top = padding),
            onNavigationClick = onNavigateBack
        )
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp), state = listState,
        ) {
            item {
                // The factory creates the header view once. The update block stretches it to the
                // list width, wraps its height, shows the exit image and routes that image's click
                // to onLogoutClick.
                AndroidView(factory = { ClientHeaderView(it) }, update = {
                    it.layoutParams = it.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    it.exitButtonVisibility = true
                    it.setOnExitClickListener {
                        onLogoutClick()
                    }
                })
            }

            // Each entry is drawn by its subtype: buttons forward their own item to onButtonClick,
            // and headers show the string of their category.
            items(viewState.menuItems) {
                when (it) {
                    is DrawerMenuItemButton -> {
                        AppDrawerMenuItemButton(it, onClick = { onButtonClick(it) })
                    }
                    is DrawerMenuItemHeader -> {
                        AppDrawerMenuTitleItem(title = stringResource(id = it.category.titleRes))
                    }
                }

            }

            item {
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The delete-account button and its trailing 24.dp spacer are added only together,
            // when the state allows it.
            if (viewState.deleteAccountVisible) {
                item {
                    AppButtonBorderless(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 56.dp),
                        onClick = onDeleteAccountClick,
                        text = stringResource(R.string.menu_delete_account_btn),
                        textColor = colorResource(R.color.CoralRed),
                        fontWeight = FontWeight.Light
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

@Composable
internal fun AppDrawerMenuItemButton(item: DrawerMenuItemButton, onClick: () -> Unit) {
    // Picks one of three layouts. A non-empty badge passes no plain text and uses the badge row,
    // e.g. badgeText "1" shows the title with a pill reading 1. An empty badge with subtitleResId
    // above 0 passes the title as text and adds the subtitle column. Otherwise only the title text
    // is used.
    AppButtonListItemNext(
        text = if (item.badgeText.isEmpty()) stringResource(item.type.titleResId) else null,
        content = if (item.badgeText.isNotEmpty()) {
            {
                BadgeButtonContent(
                    title = stringResource(item.type.titleResId),
                    badgeText = item.badgeText
                )
            }
        } else if (item.type.subtitleResId > 0) {
            {
                ButtonWithSubtitleContent(
                    title = stringResource(item.type.titleResId),
                    subtitle = stringResource(item.type.subtitleResId)
                )
            }
        } else null,
        startContent = painterResource(item.type.iconResId),
        startIconColor = colorResource(R.color.iconDarkColor),
        onClick = onClick
    )
}

@Composable
internal fun AppDrawerMenuTitleItem(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 14.dp),
        style = LocalAppTypography.current.sectionTitle
    )
}

@Composable
internal fun RowScope.BadgeButtonContent(title: String, badgeText: String) {
    // Weight 1f takes the free row width, pushing the badge to the end.
    Text(
        text = title,
        modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically),
        fontFamily = AppFontFamily,
        style = LocalAppTypography.current.body
    )

    // Background comes before padding, so the 7.dp horizontal padding lies inside the rounded
    // azure pill.
    Text(
        text = badgeText,
        modifier = Modifier
            .background(
                color = colorResource(R.color.Azure),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 7.dp)
            .align(Alignment.CenterVertically),
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}

@Composable
internal fun RowScope.ButtonWithSubtitleContent(title: String, subtitle: String) {
    // Weight 1f lets the title and subtitle column fill the row beside the start icon.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = LocalAppTypography.current.body
        )

        Text(
            text = subtitle,
            fontSize = 12.sp,
            color = colorResource(R.color.textSecondaryColorLight),
            style = LocalAppTypography.current.caption
        )
    }
}
