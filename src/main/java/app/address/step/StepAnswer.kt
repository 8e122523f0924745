/*
 * Sealed parcelable base for step answers, holding display text and a filled flag.
 */
package app.address.step

import android.os.Parcelable

sealed class StepAnswer(val text: String, val isFilled: Boolean) : Parcelable
