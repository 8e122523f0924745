/*
 * Builds the referral screen in Compose. ReferralControllerRoot owns the bottom sheet state, the
 * chosen code and the contacts permission, and it feeds the code list (ReferralControllerContent)
 * and the contacts sheet (ContactsDialogContent) through callbacks. Choosing a code runs
 * ContactsPermissionCheckAction, which shares selectedReferral and sheetState with the root. Every
 * share action in the sheet then reads selectedReferral and passes it to the caller's actions.
 * ContactItem draws each contact row, and the two Modifier extensions at the end draw the empty
 * line and the permission request.
 */
@file:OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)

package referral

import android.Manifest
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppButtonBlackNext
import app.ui.composecommon.AppToolbar
import app.ui.composecommon.LocalAppTypography
import app.ui.composecommon.VerticalSpacer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.referral.ReferralContact
import kotlin.math.abs

/** The text sent with a referral code, in the user's language. */
fun Context.getReferralMessage(code: String): String = getString(R.string.referral_share_message, code)

/**
 * Package names handed to onShareApp, so the caller's openShareMessageAppAction can aim the
 * message at that particular app.
 */
private const val WHATSAPP_PACKAGE = "com.whatsapp"
private const val MESSENGER_PACKAGE = "com.facebook.orca"

/**
 * The referral screen: the user's codes; choosing an unused code opens the contacts sheet, where
 * a contact gets the code by SMS, or the code is shared through an app, copied or shared freely.
 * The caller's actions mark the code used once it was passed on.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun ReferralControllerRoot(
    backPressedAction: () -> Unit,
    viewState: ReferralViewModel.ViewState,
    onRefresh: () -> Unit,
    infoAction: () -> Unit,
    sendShareMessageSmsAction: (ReferralCode, Contact) -> Unit,
    openShareMessageAppAction: (String, ReferralCode) -> Unit,
    sendShareMessageClipboardAction: (ReferralCode) -> Unit,
    passToStringAction: (String) -> Unit,
    filterQuery: String,
    filter: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val clipboard = LocalClipboardManager.current
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The code whose sheet is open. It is null until a code is chosen, and while it is null every
    // share and contact action in the sheet does nothing.
    val selectedReferral = remember { mutableStateOf<ReferralCode?>(null) }
    val permissionRequested = remember { mutableStateOf(false) }
    // A grant from the system dialog loads the contacts, as an existing grant does.
    val permissionState = rememberPermissionState(Manifest.permission.READ_CONTACTS) { granted ->
        if (granted) onRefresh()
    }
    // Remembered per sheetState and permissionState, so the action object survives recompositions
    // and keeps the context, scope and onRefresh it captured when those keys were first seen.
    val onCodeSelected = remember(sheetState, permissionState) {
        ContactsPermissionCheckAction(context, scope, onRefresh, permissionState, selectedReferral, sheetState, permissionRequested)
    }
    // Rebuilt only when sheetState changes, and it receives the focus manager and the coroutine
    // scope along with the sheet.
    val closeSheet = remember(sheetState) { HideSheetAndLaunchAction(focusManager, scope, sheetState) }

    // Runs again only when the flag changes. true shows the sheet, and false does nothing here, so
    // hiding is left to closeSheet or the sheet itself. If the flag stays true after the sheet
    // closes, the effect does not rerun and the sheet will not reopen until the flag goes false
    // and then true again.
    LaunchedEffect(viewState.isContactsDialogOpen) {
        if (viewState.isContactsDialogOpen) sheetState.show()
    }

    // The sheet content stays in composition while the sheet is hidden, so it always draws the
    // current contact lists and query from viewState and filterQuery.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            ContactsDialogContent(
                permissionStatus = permissionState.status,
                onRequestPermission = { permissionState.launchPermissionRequest() },
                inviteContacts = viewState.inviteableContacts,
                tele2Contacts = viewState.tele2Contacts,
                onClose = closeSheet,
                onContactClick = { contact ->
                    selectedReferral.value?.let { code -> sendShareMessageSmsAction(code, contact.details) }
                    closeSheet()
                },
                onShareApp = { appPackage -> selectedReferral.value?.let { openShareMessageAppAction(appPackage, it) } },
                onCopyCode = {
                    selectedReferral.value?.let { code ->
                        clipboard.setText(AnnotatedString(context.getReferralMessage(code.code)))
                        // The caller is told only after the clipboard holds the text. The copied
                        // text is the whole referral message, not the bare code.
                        sendShareMessageClipboardAction(code)
                    }
                },
                onShareOther = {
                    selectedReferral.value?.let { code ->
                        passToStringAction(context.getReferralMessage(code.code))
                    }
                },
                onQueryChange = filter,
                query = filterQuery,
            )
        }
    ) {
        Scaffold(
            topBar = {
                AppToolbar(
                    modifier = Modifier,
                    title = stringResource(R.string.referral_header),
                    onNavigationClick = backPressedAction,
                )
            }
        ) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                // While loading, the spinner takes the place of the whole list, so no code can be
                // chosen until the load ends.
                if (viewState.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    ReferralControllerContent(viewState.referralCodes, onCodeSelected, infoAction)
                }
            }
        }
    }
}

/** The list of the user's codes; a used code cannot be chosen again. */
@Composable
fun ReferralControllerContent(
    referralCodes: List<ReferralCode>,
    onCodeSelected: (ReferralCode) -> Unit,
    onMoreInfoClick: () -> Unit,
) {
    val typography = LocalAppTypography.current
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // The title and the more-info block form a single list item that scrolls away together
        // with the codes.
        item {
            VerticalSpacer(16.dp)
            Text(text = stringResource(R.string.referral_codes_title), style = typography.title)
            ReferralMoreInfoContent(onMoreInfoClick).drawMoreInfo()
        }
        // An empty list adds one notice line in place of code rows, and the header item above is
        // still shown.
        if (referralCodes.isEmpty()) {
            item { Text(text = stringResource(R.string.referral_codes_empty), style = typography.body) }
        }
        // Keyed by id, so rows keep their identity when codes move or change. All ids in the list
        // must be distinct, because LazyColumn rejects duplicate keys.
        items(referralCodes, key = { it.id }) { code ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = code.code, style = typography.subtitle, modifier = Modifier.weight(1f))
                // Only an enabled code gets the invite button. A used code shows a label and
                // cannot be clicked, so onCodeSelected only ever receives enabled codes.
                if (code.isEnabled) {
                    AppButtonBlackNext(text = stringResource(R.string.referral_invite_btn), onClick = { onCodeSelected(code) })
                } else {
                    Text(text = stringResource(R.string.referral_code_used), style = typography.caption)
                }
            }
        }
    }
}

/** The sheet's search field with its close button. */
@Composable
fun ContactsDialogHeader(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    text: String,
    onClose: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.referral_contacts_title),
                style = LocalAppTypography.current.title,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onClose) { Text(text = stringResource(R.string.close)) }
        }
        // The field holds no text of its own: it shows the caller's text and sends every keystroke
        // to onValueChange, so it changes only once the caller passes the new query back.
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            placeholder = { Text(text = stringResource(R.string.referral_contacts_search)) },
        )
    }
}

/** ContactsDialogHeader drawn from a lazy list item with the item's modifier. */
@Composable
internal fun Modifier.drawContactsHeader(onValueChange: (String) -> Unit, text: String, onClose: () -> Unit) =
    ContactsDialogHeader(this, onValueChange, text, onClose)

/**
 * The contacts sheet: the search header, the ways to share the code, then the contacts who can
 * be invited and those already with Tele2. Without the contacts permission it asks for it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactsDialogContent(
    modifier: Modifier = Modifier,
    permissionStatus: PermissionStatus,
    onRequestPermission: () -> Unit,
    inviteContacts: List<ReferralContact>,
    tele2Contacts: List<ReferralContact>,
    onClose: () -> Unit,
    onContactClick: (ReferralContact) -> Unit,
    onShareApp: (String) -> Unit,
    onCopyCode: () -> Unit,
    onShareOther: () -> Unit,
    onQueryChange: (String) -> Unit,
    query: String,
) {
    val focusManager = LocalFocusManager.current
    // One interaction source for the sticky header, remembered so it survives recompositions of
    // the sheet.
    val interactionSource = remember { MutableInteractionSource() }
    val emptyTitle = stringResource(R.string.referral_contacts_empty)
    val tele2Title = stringResource(R.string.referral_contacts_tele2_title)
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // stickyHeader keeps the search and close header pinned at the top while the share buttons
        // and contacts scroll beneath it. It is an experimental foundation API, which is why the
        // function opts in.
        stickyHeader {
            with(StickyHeaderContent(interactionSource, onQueryChange, query, onClose, focusManager)) { drawStickyHeader() }
        }
        // The share buttons are shown whatever the permission status, so a code can still be
        // shared when no contacts can be read.
        item {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // The two app buttons pass a package name. The copy and share-other buttons take
                // no argument because the root supplies the selected code itself.
                TextButton(onClick = { onShareApp(WHATSAPP_PACKAGE) }) { Text(stringResource(R.string.referral_share_whatsapp)) }
                TextButton(onClick = { onShareApp(MESSENGER_PACKAGE) }) { Text(stringResource(R.string.referral_share_messenger)) }
                TextButton(onClick = onCopyCode) { Text(stringResource(R.string.referral_share_copy)) }
                TextButton(onClick = onShareOther) { Text(stringResource(R.string.referral_share_other)) }
            }
        }
        // The checks run in order: without the permission, only the request item is shown; with it
        // but with both lists empty, the empty title is shown; otherwise the lists are shown. For
        // example, a granted permission with 0 invitable and 3 existing contacts reaches the last
        // branch and draws only the second heading and its 3 rows.
        if (permissionStatus != PermissionStatus.Granted) {
            item { with(PermissionRequestItem(permissionStatus, onRequestPermission)) { drawPermissionItem() } }
        } else if (inviteContacts.isEmpty() && tele2Contacts.isEmpty()) {
            item { with(ContactsTitleItem(emptyTitle)) { drawTitleItem() } }
        } else {
            // Invitable rows get a select action built from onContactClick and the row's contact,
            // and ContactKeySelector supplies their keys.
            items(inviteContacts, key = ContactKeySelector) { contact ->
                ContactItem(Modifier.fillMaxWidth(), contact, ContactSelectAction(onContactClick, contact))
            }
            // The second heading appears only when its list has entries, so an empty second list
            // leaves no lone title behind.
            if (tele2Contacts.isNotEmpty()) {
                item { Text(text = tele2Title, style = LocalAppTypography.current.subtitle, modifier = Modifier.padding(16.dp)) }
                // These rows get a null action, which ContactItem treats as not clickable. Their
                // keys come from ContactIdSelector and must not repeat any key from the first
                // list, because keys are checked across the whole LazyColumn.
                items(tele2Contacts, key = ContactIdSelector) { contact ->
                    ContactItem(Modifier.fillMaxWidth(), contact, null)
                }
            }
        }
        // Bottom space that follows whichever of the three branches was drawn.
        item { VerticalSpacer(32.dp) }
    }
}

/** One contact: initials on a colour picked from the id, name and whether it is with Tele2. */
@Composable
fun ContactItem(modifier: Modifier = Modifier, contact: ReferralContact, onClick: (() -> Unit)?) {
    val context = LocalContext.current
    // The row reacts to taps only when an action was given, the contact is enabled and
    // isInvitable() holds. In every other case it looks the same but ignores taps.
    val enabled = onClick != null && contact.isEnabled && contact.isInvitable()
    // abs keeps the index from going negative, and the same id always gets the same colour. For
    // example, with 5 colours both id 7 and id -7 give 7 % 5 = 2.
    val color = ReferralContacts.colors[(abs(contact.details.id) % ReferralContacts.colors.size).toInt()]
    Row(
        modifier = modifier
            .clickable(enabled = enabled) { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(40.dp).background(color, CircleShape), contentAlignment = Alignment.Center) {
            Text(text = contact.details.initials, color = Color.White, fontWeight = FontWeight.Bold)
        }
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(text = contact.details.title, style = LocalAppTypography.current.body)
            // The subtitle is resolved against the app resources at draw time rather than stored
            // as finished text.
            Text(text = contact.subtitle.resolve(context.resources), style = LocalAppTypography.current.caption)
        }
    }
}

/** The sheet's line when there are no contacts to show. */
@Composable
internal fun Modifier.EmptyContactsView(title: String) {
    // The receiver modifier is applied to the text, so the caller decides its placement and
    // padding.
    Text(text = title, modifier = this, style = LocalAppTypography.current.body)
}

/** Asks for the contacts permission; the button runs the permission request. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun Modifier.NoPermissionContactsView(permissionStatus: PermissionStatus, onRequest: () -> Unit) {
    Column(modifier = this) {
        Text(text = stringResource(R.string.referral_contacts_no_permission), style = LocalAppTypography.current.body)
        // The request button appears only for a Denied status, and any other status shows just the
        // explanation text.
        if (permissionStatus is PermissionStatus.Denied) {
            AppButtonBlackNext(text = stringResource(R.string.referral_contacts_permission_btn), onClick = onRequest)
        }
    }
}
