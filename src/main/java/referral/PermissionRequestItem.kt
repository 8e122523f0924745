/*
 * Renders a lazy-list item for the contacts permission prompt. It passes the permission status and
 * the request callback to NoPermissionContactsView on a full-width modifier.
 */
package referral

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionRequestItem(
    private val permissionState: PermissionStatus,
    private val onRequest: () -> Unit,
) {

    @Composable
    fun LazyItemScope.drawPermissionItem() {
        // Uses the same 40 dp sides and 64 dp top padding as the title item, so both kinds of list
        // content line up.
        Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 64.dp, end = 40.dp)
            .NoPermissionContactsView(
                permissionState,
                onRequest,
            )
    }
}
