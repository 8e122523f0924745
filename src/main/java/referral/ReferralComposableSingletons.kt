package referral

import a1.d2_2
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import app.ui.composecommon.VerticalSpacer
import g0.i1_2
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.referral.ReferralContact
import s.i_2
import w.a1_2

// Composable lambdas of ReferralController.kt, each held as a single shared composable lambda instance.
@OptIn(ExperimentalPermissionsApi::class)
internal object ReferralComposableSingletons {
    /**
     * For this three-parameter lambda the mask 0x51 (binary 1010001) selects the bits compared
     * with 16. Any other pattern always runs the body. Only an exact 16 lets composer.u() decide
     * whether composer.B() replaces the body.
     */
    val itemSpacer100Lambda = r0.c_2.c(-1570410347, false, { _: x.h_2, composer: k0.k_2, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.u()) {
            // Z and Y sit behind the same k0.m_2.O() check, so keep the two guards alike or Y can
            // run without a matching Z.
            if (k0.m_2.O()) {
                k0.m_2.Z(-1570410347, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-1.<anonymous> (ReferralController.kt:589)")
            }
            // The height, 100 here and 32 in itemSpacer32Lambda, is the only difference between
            // the two spacer lambdas.
            VerticalSpacer(h2.h_2.q(100), composer, 6)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (x.h_2, k0.k_2, Int) -> Unit

    val itemSpacer32Lambda = r0.c_2.c(-2048578649, false, { _: x.h_2, composer: k0.k_2, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(-2048578649, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-2.<anonymous> (ReferralController.kt:689)")
            }
            VerticalSpacer(h2.h_2.q(32), composer, 6)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (x.h_2, k0.k_2, Int) -> Unit

    /**
     * Two-parameter lambdas use the mask 0xb (binary 1011) compared with 2. It is the same rule as
     * the three-parameter lambdas, without the leading x.h_2 argument.
     */
    val contactsDialogLambda = r0.c_2.c(-1670334845, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(-1670334845, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-3.<anonymous> (ReferralController.kt:1061)")
            }
            // A single referral code with no-op callbacks.
            ReferralControllerContent(listOf(
                ReferralCode("1", "1234567890", false)
            ), {}, {}, composer, 432)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val buttonLambda = r0.c_2.c(1672436799, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(1672436799, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-4.<anonymous> (ReferralController.kt:1060)")
            }
            i1_2.a(null, null, 0L, 0L, null, 0.0f, contactsDialogLambda, composer, 1572864, 63)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val textFieldLambda = r0.c_2.c(1505698576, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(1505698576, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-5.<anonymous> (ReferralController.kt:1081)")
            }
            // Remembered text state, created once with an empty string
            composer.e(-492369756)
            var remembered = composer.f()
            // The slot holds the k0.k_2.a.a() sentinel only before anything is stored, so the
            // state is created once and reused on every later pass.
            if (remembered == k0.k_2.a.a()) {
                remembered = k0.a2_2.g("", null, 2, null)
                composer.G(remembered)
            }
            // Each composer.e group must be closed by composer.K before the next one opens, or the
            // slots read afterwards no longer line up.
            composer.K()
            val value = remembered as k0.v0_2<String>
            val text = value.value
            // Change callback, recreated only when the state object changes
            composer.e(1157296644)
            val valueChanged = composer.P(value)
            var onValueChange = composer.f()
            // The sentinel check also builds the callback on the first pass, when no callback has
            // been stored yet.
            if (valueChanged || onValueChange == k0.k_2.a.a()) {
                onValueChange = { it: String ->
                    value.value = it
                }
                composer.G(onValueChange)
            }
            composer.K()
            // The header receives the current text and a callback that writes into the same state,
            // so every edit flows back into what it shows.
            ContactsDialogHeader(null, onValueChange as (String) -> Unit, text, {}, composer, 3072, 1)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val contactsListLambda = r0.c_2.c(614404868, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(614404868, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-6.<anonymous> (ReferralController.kt:1095)")
            }
            // Granted permission together with the ReferralContacts sample lists gives the
            // filled-in dialog.
            ContactsDialogContent(null, PermissionStatus.Granted, {}, ReferralContacts.referralContacts(), ReferralContacts.promotedContacts(), {}, {}, {}, {}, {}, {}, "", composer, 920359344, 54, 1)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val emptyContactsListLambda = r0.c_2.c(605242326, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(605242326, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-7.<anonymous> (ReferralController.kt:1116)")
            }
            // Empty lists with Denied(false). verifiedContactsListLambda differs only by
            // Denied(true), so together they cover both denied states.
            ContactsDialogContent(null, PermissionStatus.Denied(false), {}, emptyList(), emptyList(), {}, {}, {}, {}, {}, {}, "", composer, 920350080, 54, 1)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val verifiedContactsListLambda = r0.c_2.c(20328407, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(20328407, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-8.<anonymous> (ReferralController.kt:1137)")
            }
            ContactsDialogContent(null, PermissionStatus.Denied(true), {}, emptyList(), emptyList(), {}, {}, {}, {}, {}, {}, "", composer, 920350080, 54, 1)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val testContactsListLambda = r0.c_2.c(481426012, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(481426012, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-9.<anonymous> (ReferralController.kt:1159)")
            }
            // Permission is granted and both lists are empty, but the search string is "test"
            // instead of "".
            ContactsDialogContent(null, PermissionStatus.Granted, {}, emptyList(), emptyList(), {}, {}, {}, {}, {}, {}, "test", composer, 920350128, 54, 1)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val iconButtonLambda = r0.c_2.c(-1089852392, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(-1089852392, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-10.<anonymous> (ReferralController.kt:1158)")
            }
            // This is the same call as in buttonLambda, except the first argument is a modifier
            // from i_2.b and the last argument is 62 instead of 63.
            i1_2.a(i_2.b(v0.h_2.s_3, d2_2.b.f(), null, 2, null), null, 0L, 0L, null, 0.0f, testContactsListLambda, composer, 1572864, 62)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit

    val referralContactLambda = r0.c_2.c(1934480793, false, { composer: k0.k_2, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.u()) {
            if (k0.m_2.O()) {
                k0.m_2.Z(1934480793, changed, -1,
                    "com.example.app.main.overview.marketingbanners.ComposableSingletons\$ReferralControllerKt.lambda-11.<anonymous> (ReferralController.kt:1180)")
            }
            // A fixed contact with id 1 and both ReferralContact flags set to true, shown at full
            // width.
            ContactItem(a1_2.n(v0.h_2.s_3, 0.0f, 1, null), ReferralContact(Contact(1L, "Name Surname", null, "+15555550123", 4, null), true, true), null, composer, 454, 0)
            if (k0.m_2.O()) {
                k0.m_2.Y()
            }
        } else {
            composer.B()
        }
    }) as (k0.k_2, Int) -> Unit
}
