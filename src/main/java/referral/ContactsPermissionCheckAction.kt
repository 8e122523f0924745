/*
 * Handles a chosen referral code by storing it in shared state, opening the bottom sheet and then
 * branching on the READ_CONTACTS permission. Opening the sheet is only launched in the scope, so
 * the permission branch runs without waiting for the sheet to finish showing.
 */
package referral

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Remembers the chosen code, shows the contacts sheet, then branches on the READ_CONTACTS
 * permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class ContactsPermissionCheckAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onPermissionGranted: () -> Unit,
    private val launcher: PermissionState,
    private val selectedReferral: MutableState<ReferralCode?>,
    private val sheetState: ModalBottomSheetState,
    private val permissionRequested: MutableState<Boolean>,
) : (ReferralCode) -> Unit {

    fun onCodeSelected(
        referralCode: ReferralCode
    ) {
        // Stored first, so selectedReferral already holds this code by the time
        // onPermissionGranted runs.
        selectedReferral.value = referralCode
        // Checked synchronously at selection time; any result other than GRANTED or DENIED falls
        // to the empty else branch.
        val permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
        scope.launch {
            sheetState.show()
        }
        // Denied: ask for the permission; granted: continue unless the flag is already set
        when (permissionStatus) {
            PackageManager.PERMISSION_GRANTED -> {
                // The flag is only read here, never set by this class.
                if (!permissionRequested.value) {
                    onPermissionGranted()
                }
            }
            PackageManager.PERMISSION_DENIED -> {
                // onPermissionGranted is not called after the request from here; the outcome comes
                // back through the PermissionState.
                launcher.launchPermissionRequest()
            }
            else -> {}
        }
    }

    /**
     * Lets the action be passed wherever a (ReferralCode) -> Unit callback is expected.
     */
    override fun invoke(referralCode: ReferralCode) {
        onCodeSelected(referralCode)
    }
}
