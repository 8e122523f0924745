package dp

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Adapter of an AppSpinnerView: the popup list shows getView rows, and the header above it shows
 * the chosen row as getHeaderView builds it.
 */
abstract class AppSpinnerAdapter : BaseAdapter() {

    abstract fun getHeaderView(position: Int, parent: ViewGroup): View
}
