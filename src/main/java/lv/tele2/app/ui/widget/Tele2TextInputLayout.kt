/*
 * A TextInputLayout that reports changes in its error state and recolours its end icon and its
 * child's compound drawables for error and normal states. It remembers a child Tele2EditText so
 * that child can show the error state too. When no end-icon mode is set, the end icon becomes a
 * clear-text button that is shown only while the field is focused and not empty. setErrorState and
 * markValidated let forms drive and query the error through setError.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputLayout
import com.npdconcept.android.tele2.postpaid.R
import app.common.mutableDrawableCopy
import app.common.tintStartAndEndDrawables
import app.mvp.BooleanCallback

class Tele2TextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    TextInputLayout(context, attrs, defStyleAttr) {

    private var textErrorView: Tele2EditText? = null

    private var hasError: Boolean = false

    /**
     * A copy is taken at construction, and each setError tints a fresh copy of it, so tints never
     * build up on one drawable.
     */
    private var defaultEndIconDrawable: Drawable? = endIconDrawable?.mutableDrawableCopy()

    private var errorStateListener: BooleanCallback? = null

    private var clearIconWatcher: TextWatcher? = null


    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)

        if (child is TextView) {
            // A TextView child that is not a Tele2EditText resets this to null.
            textErrorView = child as? Tele2EditText
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (endIconMode == END_ICON_NONE) {
            isEndIconVisible = false

            // The previous watcher is removed first, so attaching more than once does not stack
            // watchers.
            clearIconWatcher?.let { editText?.removeTextChangedListener(it) }
            clearIconWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    isEndIconVisible = s != null && s.isNotEmpty() && editText?.hasFocus() == true
                }
            }
            editText?.addTextChangedListener(clearIconWatcher)

            setEndIconOnClickListener {
                editText?.text?.clear()
            }
        }
    }

    private fun notifyErrorState(value: Boolean) {
        errorStateListener?.onResult(value)
    }

    private fun setHasError(value: Boolean) {
        if (hasError != value) {
            hasError = value
            notifyErrorState(value)
        }
    }

    override fun setError(value: CharSequence?) {
        super.setError(value)

        // The listener is told only when the error state actually changes. Any non-null value,
        // including " " from setErrorState, counts as an error.
        setHasError(hasErrorText())

        textErrorView?.setTextErrorState(!TextUtils.isEmpty(value))

        // The end tint uses the error colour only when an error is set and an end icon drawable
        // exists. Otherwise it uses the dark icon colour. Other drawables get the error colour or
        // Gray67.
        val endIconTintRes = value?.let {
            endIconDrawable?.current?.let {
                R.color.inputError
            }
        } ?: R.color.iconDarkColor

        val compoundTintColor =
            ResourcesCompat.getColor(context.resources, endIconTintRes, context.theme)

        val tintRes = value?.let {
            R.color.inputError
        } ?: R.color.Gray67

        val tintColor = ResourcesCompat.getColor(context.resources, tintRes, context.theme)

        val endIcon = defaultEndIconDrawable?.mutableDrawableCopy()
        endIconDrawable = endIcon
        endIcon?.let { DrawableCompat.setTint(it, tintColor) }

        if (endIconMode == END_ICON_NONE) {
            isEndIconVisible = false
        }

        editText?.tintStartAndEndDrawables(compoundTintColor, tintColor)

        // Whatever the changes above did, in no-mode the icon ends up following the same
        // focused-and-not-empty rule as the text watcher.
        if (endIconMode == END_ICON_NONE) {
            isEndIconVisible = editText?.hasFocus() == true && editText?.text?.isNotEmpty() == true
        }
    }

    fun setErrorState(value: Boolean) {
        // A single space sets an error with no readable message, which is enough for hasErrorText
        // and for the error tints.
        error = if (value) " " else null
    }

    fun setErrorStateListener(listener: BooleanCallback?) {
        this.errorStateListener = listener
    }

    /**
     * Called once a form has checked this field: the error state listener hears the current
     * state (whether an error text is set).
     */
    fun markValidated() {
        notifyErrorState(hasErrorText())
    }

    fun hasErrorText(): Boolean {
        return this.error != null
    }

}
