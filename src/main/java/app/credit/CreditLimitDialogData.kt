package app.credit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the device credit limit dialog shows: the limit text, its title and message, and whether
 * the limit is shown. Kept in the screen's saved state so the dialog can be opened again.
 */
@Parcelize
data class CreditLimitDialogData(
    val creditLimit: String,
    val titleRes: Int,
    val messageRes: Int,
    val isLimitVisible: Boolean,
) : Parcelable
