/*
 * Builds the holder that SingleSelectAdapter uses for each new row.
 */
package app.ui.filter

import android.view.ViewGroup

abstract class ViewHolderFactory<T> {

    abstract fun create(parent: ViewGroup): ItemViewHolder<T>
}
