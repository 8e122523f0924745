/*
 * Embeds InfoBannerWidget in Compose through AndroidView and hands the caller's listeners to the
 * widget when the widget is created.
 */
package app.infobanner

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.mvp.BaseView
import app.mvp.RequestPermissionListener

@Composable
internal fun InfoBannerComposable(
    modifier: Modifier = Modifier,
    viewListener: BaseView,
    permissionListener: RequestPermissionListener,
    onVisibilityChanged: (isVisible: Boolean) -> Unit,
    openWebListener: ((url: String) -> Unit)? = null,
) {
    // The listeners are set only in factory, which AndroidView runs when it creates the view.
    // update runs again on recomposition and only resets the layout params.
    AndroidView(
        factory = {
            InfoBannerWidget(it).apply {
                baseViewListener = viewListener
                requestPermissionListener = permissionListener
                this.openWebListener = openWebListener
                visibilityListener = onVisibilityChanged
            }
        },
        modifier = modifier,
        update = {
            // Root layout fills its parent: MATCH_PARENT width and height
            val lp = it.layoutParams as ViewGroup.LayoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = lp
        }
    )
}
