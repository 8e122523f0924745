/*
 * Shows the saved phone numbers a user can log in with, in a dialog controller that hosts Compose
 * UI. onCreateView injects the dependencies and builds MsisdnSuggestionViewModel.
 * SuggestionContent then copies the view model's LiveData state and language StateFlow into
 * Compose state and turns them into plain arguments and callbacks for MsisdnSuggestionRoot.
 * MsisdnSuggestionRoot draws the list and keeps one shared selectedNumberSuggestion, which it uses
 * to close the swiped-open rows that are not selected. Each row is a NumberListItem whose swipe
 * reveals a delete action. A tap on a number or a button pushes a LoginFragment router or opens
 * the registration URL, and a delete goes back to the view model.
 */
package app.suggestion

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.login.LoginFlow
import app.auth.login.LoginFragment
import app.base.BaseDialogController
import app.common.createPopAction
import app.language.ErrorMessageMapper
import app.ui.composecommon.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.entities.MsisdnSuggestionEntity
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.ExternalIntentLauncher.Companion.ThrowableCallback
import lv.tele2.app.utils.RouterFactory
import com.npdconcept.android.tele2.postpaid.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.language.Language
import app.ui.composecommon.AppButtonListItemNext
import app.ui.composecommon.AppInfoText
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.LanguageToggleButton
import app.ui.composecommon.LocalAppColors
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.RevealMode
import app.ui.composecommon.RevealSwipe
import app.ui.composecommon.SwipeDirection
import app.ui.composecommon.animateToDefault
import app.ui.composecommon.rememberRevealState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MsisdnSuggestionController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: ModelFactory

    @Inject
    lateinit var errorHandlerUtils: ErrorMessageMapper

    private lateinit var viewModel: MsisdnSuggestionViewModel
    /**
     * Handles failures of ExternalIntentLauncher.openUrl by showing the dialog's error with the
     * text that ErrorMessageMapper derives from the throwable.
     */
    private val errorListener = object : ThrowableCallback {
        override fun onError(throwable: Throwable) {
            showError(
                throwable,
                errorHandlerUtils.toErrorMessage(throwable).message
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // Injection must run before the ViewModelProvider call below, because that call reads the
        // lateinit viewModelFactory and would throw if it were still unset.
        Tele2App.getAppComponent(container.context).inject(this)
        // The view model store is tied to this controller, passed through a WeakReference, so the
        // view model is looked up from that owner and not created again on each view creation.
        viewModel = ViewModelProvider(
            ConductorViewModelStoreOwner(WeakReference(this)),
            viewModelFactory
        )[MsisdnSuggestionViewModel::class.java]
        return ComposeView(container.context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, and that
            // disposal runs the onDispose in SuggestionContent that removes the LiveData observer.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { ScreenContent() } }
        }
    }


    @Composable
    private fun ScreenContent() {
        Surface { SuggestionContent() }
    }

    @Composable
    private fun SuggestionContent() {
        // Holds a local copy of the view model state, starting as LoadingState, so the first frame
        // renders the empty list before LiveData delivers its value.
        var state by remember {
            mutableStateOf<MsisdnSuggestionViewModel.SuggestionsState>(MsisdnSuggestionViewModel.LoadingState)
        }
        // collectAsState recomposes the toolbar toggle each time toggleLanguage publishes a new
        // language.
        val language by viewModel.stateFlow.collectAsState()
        // Keyed on Unit, so the observer is registered once per composition with the controller as
        // lifecycle owner, and removed on dispose so a recreated composition does not add a second
        // observer.
        DisposableEffect(Unit) {
            val observer = Observer<MsisdnSuggestionViewModel.SuggestionsState> { state = it }
            viewModel.state.observe(this@MsisdnSuggestionController, observer)
            onDispose { viewModel.state.removeObserver(observer) }
        }
        // Only the success state yields rows, so LoadingState and the error state both render as
        // an empty list with its "list is empty" label.
        val attentionList: List<MsisdnSuggestionEntity> = when (val currentState = state) {
            is MsisdnSuggestionViewModel.SuggestionsStateSuccess -> currentState.suggestions
            else -> emptyList()
        }
        // Restarts only when state changes by equals. mutableStateOf ignores a write equal to the
        // current value, so an equal SuggestionsStateError arriving again does not show the error
        // a second time.
        LaunchedEffect(state) {
            (state as? MsisdnSuggestionViewModel.SuggestionsStateError)?.run {
                showError(throwable, message)
            }
        }
        // A delete goes to searchMsisdn, which drops the number from the list and from the
        // repository. A number tap pushes a new stacked router holding LoginFragment in
        // NUMBER_CLICK flow with that msisdn, and "log in with another" pushes one in
        // EMPTY_USERNAME flow with no number. The register callback does nothing when activity is
        // null.
        MsisdnSuggestionRoot(
            onNavigateBack = this.createPopAction(),
            suggestions = attentionList,
            onNumberDelete = { viewModel.searchMsisdn(it.msisdn) },
            onNumberClick = {
                router.pushController(RouterFactory.createStackedRouter(LoginFragment(
                    LoginFlow.NUMBER_CLICK,
                    it.msisdn
                )))
            },
            onLoginWithAnother = {
                router.pushController(RouterFactory.createStackedRouter(LoginFragment(LoginFlow.EMPTY_USERNAME )))
            },
            currentLanguage = language,
            onLanguageChange = { viewModel.toggleLanguage() },
            onRegisterClick = {
                activity?.let { activity ->
                    ExternalIntentLauncher.openUrl(
                        activity,
                        url = activity.getString(R.string.btn_registration_url),
                        errorListener
                    )
                }
            },
            getString = { getString(it) }
        )
    }
}

/**
 * Keeps only one piece of state, the selected suggestion. All data and actions arrive as
 * parameters, so each tap or swipe becomes either a change of that selection or a call to one of
 * the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MsisdnSuggestionRoot(
    onNavigateBack: () -> Unit,
    suggestions: List<MsisdnSuggestionEntity>,
    onNumberDelete: (MsisdnSuggestionEntity) -> Unit,
    onNumberClick: (MsisdnSuggestionEntity) -> Unit,
    onLoginWithAnother: () -> Unit,
    currentLanguage: Language,
    onLanguageChange: () -> Unit,
    onRegisterClick: () -> Unit,
    getString: @Composable (Int) -> String
) {
    // The row treated as swiped open, or null for none. Taps on the background, on a row or on
    // either bottom button reset it to null, and each row's LaunchedEffect closes itself when it
    // is not this value.
    var selectedNumberSuggestion by remember { mutableStateOf<MsisdnSuggestionEntity?>(null) }

    // One scope is shared by every row. A close animation launched from a row's LaunchedEffect
    // therefore keeps running when that effect is cancelled by the next selection change.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            AppToolbar(
                title = getString(R.string.title_saved_numbers),
                onNavigationClick = onNavigateBack,
                backgroundColor = colorResource(id = R.color.numberListBackground),
                contentPadding = PaddingValues(4.dp, 12.dp)
            ) {
                // Adds padding around the language toggle inside the toolbar's action slot.
                Box(modifier = Modifier.padding(8.dp)) {
                    LanguageToggleButton(
                        currentLanguage = currentLanguage,
                        onClick = onLanguageChange
                    )
                }
            }
        },
        content = { _ ->
            Column(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.numberListBackground))
                    .clickable { selectedNumberSuggestion = null }
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the list all height left over, which keeps the register button
                // and its spacers at the bottom of the column.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A header item that always scrolls with the list.
                    item {
                        Text(text = getString(R.string.login_with_number_history))
                        Spacer(Modifier.height(12.dp))
                    }
                    // Shown for an empty list, which also covers LoadingState and the error state,
                    // as SuggestionContent maps both to an empty list.
                    if (suggestions.isEmpty()) {
                        item {
                            AppInfoText(
                                text = getString(R.string.label_list_is_empty),
                                modifier = Modifier.fillMaxWidth()
                                    .border(1.dp, LocalAppColors.current.infoBorder),
                                backgroundColor = LocalAppColors.current.infoBackground,
                                color = colorResource(id = R.color.Gray67),
                                verticalAlignment = Alignment.CenterVertically
                            )
                            Spacer(Modifier.height(12.dp))
                        }
                    }
                    // Rows are keyed by msisdn, so each number must appear once in suggestions,
                    // since LazyColumn rejects duplicate keys. The key keeps each row's remembered
                    // reveal state with its number when another row is removed.
                    items(
                        items = suggestions,
                        key = { it.msisdn },
                        contentType = { null }) { numberSuggestion ->
                        val revealState = rememberRevealState(onRevealChange = {
                            when {
                                // While nothing is selected, any reveal change on a row selects
                                // it, and a row reaching FullyRevealedStart takes the selection
                                // from another. Returning true accepts every change. Example: row
                                // A is open and selected, then B reaches FullyRevealedStart, so B
                                // is selected and A's effect animates A back to Default.
                                selectedNumberSuggestion == null -> selectedNumberSuggestion =
                                    numberSuggestion
                                it == RevealMode.FullyRevealedStart -> selectedNumberSuggestion =
                                    numberSuggestion
                            }
                            true
                        })

                        // Close this item's revealed actions once another item becomes the selected one
                        LaunchedEffect(selectedNumberSuggestion) {
                            // Compares entities by equals, so a null selection counts as different
                            // and also closes this row.
                            if (selectedNumberSuggestion != numberSuggestion) {
                                // Animates only rows that are not already at Default, so closed
                                // rows launch no coroutine.
                                if (revealState.currentValue != RevealMode.Default) coroutineScope.launch {
                                    revealState.animateToDefault()
                                }
                            }
                        }
                        // A row tap clears the selection before handing the entity to
                        // onNumberClick.
                        NumberListItem(
                            modifier = Modifier.fillMaxWidth(),
                            numberSuggestion = numberSuggestion,
                            onClick = {
                                if (selectedNumberSuggestion != null) {
                                    selectedNumberSuggestion = null
                                }

                                onNumberClick(numberSuggestion)
                            },
                            onDeleted = { onNumberDelete(numberSuggestion) },
                            revealState = revealState,
                            getString = getString,
                            scope = coroutineScope
                        )
                    }
                    // The footer item scrolls with the list and clears the selection before
                    // starting login with another number.
                    item {
                        Spacer(Modifier.height(12.dp))
                        AppButtonListItemNext(
                            text = getString(R.string.login_with_number_history_btn_new),
                            modifier = Modifier.fillMaxWidth(),
                            startContent = painterResource(id = R.drawable.ic_add_24),
                            onClick = {
                                selectedNumberSuggestion = null
                                onLoginWithAnother()
                            },
                            content = {
                                Text(text = getString(R.string.login_with_number_history_btn_new),
                                    modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium)
                            }
                        )
                    }
                }
                // The register button sits below the list, outside the LazyColumn, and clears the
                // selection before the register callback runs.
                Spacer(Modifier.height(16.dp))
                TextButton(
                    onClick = {
                        selectedNumberSuggestion = null
                        onRegisterClick()
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_user),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.Gray67)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = getString(R.string.register),
                        color = colorResource(id = R.color.Gray67),
                        style = LocalAppTypography.current.body
                    )
                }
                Spacer(Modifier.height(20.dp))
            }
        }
    )
}

/**
 * Wraps one number card in RevealSwipe that allows only an end-to-start swipe. The swipe uncovers
 * a red delete panel. onDeleted runs both when that background is clicked and when the end side
 * becomes revealed. Swipe state and scope come from the caller so the list can close rows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NumberListItem(
    modifier: Modifier = Modifier,
    numberSuggestion: MsisdnSuggestionEntity,
    onClick: () -> Unit,
    onDeleted: () -> Unit,
    revealState: SwipeableState<RevealMode>,
    getString: @Composable (Int) -> String,
    scope : CoroutineScope
) {
    BoxWithConstraints(modifier) {
        // maxRevealDp and the hidden panel's width both use Dimens.getCardHeight(), so a full
        // reveal uncovers exactly the delete panel.
        RevealSwipe(
            modifier = modifier,
            backgroundStartActionLabel = null,
            backgroundEndActionLabel = null,
            onBackgroundEndClick = {
                onDeleted()
                true
            },
            onEndRevealed = { onDeleted() },
            maxRevealDp = Dimens.getCardHeight(),
            directions = setOf(SwipeDirection.EndToStart),
            backgroundCardStartColor = colorResource(id = R.color.CoralRed),
            backgroundCardEndColor = colorResource(id = R.color.CoralRed),
            state = revealState,
            hiddenContentEnd = {
                Box(
                    modifier = Modifier
                        .width(Dimens.getCardHeight())
                        .fillMaxHeight()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_trash),
                            contentDescription = null,
                            tint = Color.White
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(text = getString(R.string.delete), color = Color.White)
                    }
                }
            },
            hiddenContentStart = {}
        ) {
            // The visible card shows number and name on the left and a chevron on the right, with
            // a square shape and a 1dp border.
            OutlinedButton(
                onClick = {
                    // A click on a revealed item only closes it again
                    if (revealState.currentValue == RevealMode.FullyRevealedStart) {
                        scope.launch { revealState.animateToDefault() }
                    } else {
                        onClick()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                border = BorderStroke(1.dp, colorResource(id = R.color.colorSilverDayEclipseNight)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.itemBorderedBackground)
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
            ) {
                Column {
                    Text(
                        text = numberSuggestion.displayPhoneNumber,
                        style = LocalAppTypography.current.body
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = numberSuggestion.nameSurname,
                        color = colorResource(id = R.color.TaupeGray),
                        style = LocalAppTypography.current.body
                    )
                }
                // The weighted spacer takes the free width and pushes the chevron to the card's
                // end.
                Spacer(Modifier.width(16.dp).weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right_black),
                    contentDescription = null,
                    tint = colorResource(id = R.color.iconDarkColor)
                )
            }
        }
    }
}
