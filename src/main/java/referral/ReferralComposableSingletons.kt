/*
 * Holds eleven Compose lambda instances, each made once by composableLambdaInstance with its own
 * fixed integer key and kept in a field of a singleton object. Two take a LazyItemScope they
 * ignore and emit vertical spacers. The other nine take only a Composer and the changed flags and
 * render, with fixed data and no-op callbacks, a referral screen, a contacts dialog header,
 * several contacts dialog states and a single contact item. Every body has one shape: a flag check
 * that can branch to composer.B(), a guarded traceEventStart, the content, then a guarded
 * traceEventEnd. buttonLambda and iconButtonLambda place other fields of this object inside a
 * Surface, so those fields are declared before them.
 */
package referral

import androidx.compose.ui.graphics.Color
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import app.ui.composecommon.VerticalSpacer
import androidx.compose.material.Surface
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.referral.ReferralContact
import androidx.compose.foundation.background
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth

// Composable lambdas of ReferralController.kt, each held as a single shared composable lambda instance.
@OptIn(ExperimentalPermissionsApi::class)
internal object ReferralComposableSingletons {
    /**
     * Worked mask: 0x51 is binary 1010001. With changed = 16, 16 and 0x51 gives 16, so the body is
     * skipped only if composer.u() also returns true. With changed = 0 the result is 0, and with
     * changed = 17 it is 17; both differ from 16, so the body runs whatever composer.u() returns.
     */
    val itemSpacer100Lambda = androidx.compose.runtime.internal.composableLambdaInstance(-1570410347, false, { _: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.u()) {
            // Z and Y sit behind the same androidx.compose.runtime.isTraceInProgress() check, so keep the two guards alike or Y can
            // run without a matching Z.
            if (androidx.compose.runtime.isTraceInProgress()) {
                // The key passed here equals the key given to composableLambdaInstance above, and
                // the text argument is only a label for the trace event.
                androidx.compose.runtime.traceEventStart(-1570410347, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-1.<anonymous> (ReferralController.kt:589)")
            }
            // The fixed height is the only thing that differs from itemSpacer32Lambda, whose call
            // uses 32.dp.
            VerticalSpacer(100.dp, composer, 6)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            // Reached only when the masked flags equal 16 and composer.u() is true, so neither the
            // spacer nor either trace call runs on that pass.
            composer.B()
        }
    }) as (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Same flag check and trace pairing as itemSpacer100Lambda, with its own key and a 32.dp
     * spacer in place of 100.dp.
     */
    val itemSpacer32Lambda = androidx.compose.runtime.internal.composableLambdaInstance(-2048578649, false, { _: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(-2048578649, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-2.<anonymous> (ReferralController.kt:689)")
            }
            VerticalSpacer(32.dp, composer, 6)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Two-parameter lambdas use the mask 0xb (binary 1011) compared with 2. It is the same rule as
     * the three-parameter lambdas, without the leading androidx.compose.foundation.lazy.LazyItemScope argument.
     */
    val contactsDialogLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1670334845, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            // Worked mask: with changed = 2, 2 and 0xb is 2, and with changed = 6, 6 and 0xb is
            // also 2; in both cases the body is skipped only if composer.u() is true. With changed
            // = 3 the result is 3, so the body runs.
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(-1670334845, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-3.<anonymous> (ReferralController.kt:1061)")
            }
            // A one-element list with a single ReferralCode and two empty callbacks, so any action
            // taken in this content changes no state.
            ReferralControllerContent(listOf(
                ReferralCode("1", "1234567890", false)
            ), {}, {}, composer, 432)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Puts contactsDialogLambda inside a Surface. That field is declared above this one because
     * the object's property initializers run in declaration order.
     */
    val buttonLambda = androidx.compose.runtime.internal.composableLambdaInstance(1672436799, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(1672436799, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-4.<anonymous> (ReferralController.kt:1060)")
            }
            // The first argument is null here, while iconButtonLambda passes a background modifier
            // in that slot.
            Surface(null, null, 0L, 0L, null, 0.0f, contactsDialogLambda, composer, 1572864, 63)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Keeps a String state across passes and hands it to ContactsDialogHeader. The header's change
     * callback writes back into that same state, so the next pass shows the latest text.
     */
    val textFieldLambda = androidx.compose.runtime.internal.composableLambdaInstance(1505698576, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(1505698576, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-5.<anonymous> (ReferralController.kt:1081)")
            }
            // Remembered text state, created once with an empty string
            composer.e(-492369756)
            var remembered = composer.f()
            // The slot holds the androidx.compose.runtime.Composer.Empty sentinel only before anything is stored, so the
            // state is created once and reused on every later pass.
            if (remembered == androidx.compose.runtime.Composer.Empty) {
                remembered = androidx.compose.runtime.mutableStateOf("")
                composer.G(remembered)
            }
            composer.K()
            // The branch above stores a MutableState<String>, which matches the type this cast
            // expects.
            val value = remembered as androidx.compose.runtime.MutableState<String>
            // Read on each pass, so after the callback sets a new string, the next pass picks it
            // up here.
            val text = value.value
            // Change callback, recreated only when the state object changes
            composer.e(1157296644)
            // The callback is rebuilt when composer.P(value) returns true or when the slot still
            // holds Composer.Empty. Otherwise the stored callback is reused.
            val valueChanged = composer.P(value)
            var onValueChange = composer.f()
            if (valueChanged || onValueChange == androidx.compose.runtime.Composer.Empty) {
                // Captures the state object rather than text, so each call writes the newest
                // string into the shared state.
                onValueChange = { it: String ->
                    value.value = it
                }
                composer.G(onValueChange)
            }
            composer.K()
            // The header gets a null first argument, the callback, the current text and an empty
            // final callback.
            ContactsDialogHeader(null, onValueChange as (String) -> Unit, text, {}, composer, 3072, 1)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Granted permission, both contact lists filled from ReferralContacts, an empty query string
     * and no-op callbacks.
     */
    val contactsListLambda = androidx.compose.runtime.internal.composableLambdaInstance(614404868, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(614404868, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-6.<anonymous> (ReferralController.kt:1095)")
            }
            // Neither list is remembered, so both ReferralContacts calls run again on every pass
            // that reaches this line.
            ContactsDialogContent(null, PermissionStatus.Granted, {}, ReferralContacts.getReferralContacts(), ReferralContacts.getPromotedContacts(), {}, {}, {}, {}, {}, {}, "", composer, 920359344, 54, 1)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * PermissionStatus.Denied(false) with two empty lists. The boolean is accompanist's
     * shouldShowRationale, which is false here.
     */
    val emptyContactsListLambda = androidx.compose.runtime.internal.composableLambdaInstance(605242326, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(605242326, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-7.<anonymous> (ReferralController.kt:1116)")
            }
            ContactsDialogContent(null, PermissionStatus.Denied(false), {}, emptyList(), emptyList(), {}, {}, {}, {}, {}, {}, "", composer, 920350080, 54, 1)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Differs from emptyContactsListLambda only in Denied(true), which sets shouldShowRationale.
     */
    val verifiedContactsListLambda = androidx.compose.runtime.internal.composableLambdaInstance(20328407, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(20328407, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-8.<anonymous> (ReferralController.kt:1137)")
            }
            ContactsDialogContent(null, PermissionStatus.Denied(true), {}, emptyList(), emptyList(), {}, {}, {}, {}, {}, {}, "", composer, 920350080, 54, 1)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Granted permission with both lists empty and the non-empty query "test" in place of the
     * empty string the other dialog lambdas pass.
     */
    val testContactsListLambda = androidx.compose.runtime.internal.composableLambdaInstance(481426012, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(481426012, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-9.<anonymous> (ReferralController.kt:1159)")
            }
            ContactsDialogContent(null, PermissionStatus.Granted, {}, emptyList(), emptyList(), {}, {}, {}, {}, {}, {}, "test", composer, 920350128, 54, 1)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Puts testContactsListLambda inside a Surface whose modifier paints a red background. That
     * field is declared above because initializers run in order.
     */
    val iconButtonLambda = androidx.compose.runtime.internal.composableLambdaInstance(-1089852392, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(-1089852392, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-10.<anonymous> (ReferralController.kt:1158)")
            }
            // This is the same call as in buttonLambda, except the first argument is a modifier
            // from background and the last argument is 62 instead of 63.
            Surface(androidx.compose.ui.Modifier.background(Color.Red), null, 0L, 0L, null, 0.0f, testContactsListLambda, composer, 1572864, 62)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit

    /**
     * Renders one ContactItem at full width from a fixed ReferralContact whose two boolean flags
     * are both true.
     */
    val referralContactLambda = androidx.compose.runtime.internal.composableLambdaInstance(1934480793, false, { composer: androidx.compose.runtime.Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(1934480793, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-11.<anonymous> (ReferralController.kt:1180)")
            }
            // The Contact and its ReferralContact wrapper are constructed anew on each pass that
            // reaches this call.
            ContactItem(androidx.compose.ui.Modifier.fillMaxWidth(), ReferralContact(Contact(1L, "Name Surname", null, "+15555550123", 4, null), true, true), null, composer, 454, 0)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        } else {
            // As in every lambda here, this branch leaves the content and both trace calls unrun
            // for the pass.
            composer.B()
        }
    }) as (androidx.compose.runtime.Composer, Int) -> Unit
}
