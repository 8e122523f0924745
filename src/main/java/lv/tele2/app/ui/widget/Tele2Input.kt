/*
 * Turns an edit text into a field that can show a fixed prefix before the text and keep an
 * editable suffix after it. It also tints its compound drawables and reports error-state changes
 * to a listener. The styled attributes give the prefix, the prefix colour and the start and end
 * drawable tints. onMeasure measures the prefix, getCompoundPaddingLeft moves the text right by
 * that width, and onDraw paints the prefix into the gap. The suffix setter, AppendSymbolWatcher
 * and onSelectionChanged together keep the suffix at the end of the text and keep the caret out of
 * it.
 */
package lv.tele2.app.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.npdconcept.android.tele2.postpaid.R
import app.common.appendWithoutFilters
import app.common.setTextWithoutFilters
import app.common.tintCompoundDrawables
import app.formfields.AppendSymbolWatcher
import app.mvp.BooleanCallback

open class Tele2Input @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : Tele2EditText(context, attrs, defStyleAttr) {

    @ColorInt
    private var startTintColor = 0

    @ColorInt
    private var endTintColor = 0

    @ColorInt
    private var prefixColor = 0

    private var prefix: String? = null
    /**
     * Inside the setter, suffix still reads the old value, so the old suffix is stripped before
     * the new one is appended. For example, "12 GB" with " GB" changed to " MB" becomes "12" and
     * then "12 MB". replace removes every occurrence of the old suffix, not only the trailing one.
     */
    var suffix: String? = null
        set(value) {
            removeTextChangedListener(suffixWatcher)

            setTextWithoutFilters(
                text.toString()
                    .let { if (suffix != null) it.replace(suffix ?: "", "") else it }
            )

            field = value

            text?.appendWithoutFilters(value)

            // For a null suffix the watcher stays removed, so nothing is appended on later edits.
            if (value == null) return

            suffixWatcher.appendSymbol = value
            addTextChangedListener(suffixWatcher)
        }

    private var errorShown: Boolean = false
    /**
     * The watcher is built while suffix is still null, so it starts with an empty symbol, and the
     * suffix setter sets the real one.
     */
    private val suffixWatcher = AppendSymbolWatcher(this, suffix ?: "")

    private var errorStateListener: BooleanCallback? = null

    private val touchSlop: Int = 10

    private val prefixBounds = Rect()

    /**
     * This is read during property initialisation, before the init block runs readAttributes, and
     * setError restores it when the error is cleared.
     */
    private val defaultTintList = compoundDrawableTintList

    /**
     * This is the grandparent view when it is a TextInputLayout, and null otherwise.
     */
    private val textInputLayout: TextInputLayout?
        get() = parent.parent as? TextInputLayout

    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.Tele2InputStyleable, 0, 0
        )
        try {
            prefix = typedArray.getString(2)

            // A missing colour attribute yields -1, and only a positive resource id is resolved. A
            // prefixColor of 0 later means the paint colour is used as it is.
            val prefixColor = typedArray.getResourceId(3, -1)
            if (prefixColor > 0) {
                this.prefixColor = ContextCompat.getColor(getContext(), prefixColor)
            }

            // A colour of 0 is treated as not set. Index 0 of the relative drawables is the start
            // drawable and index 2 is the end drawable.
            startTintColor = typedArray.getColor(1, 0).apply {
                if (this != 0) compoundDrawablesRelative[0]?.setTint(this)
            }

            endTintColor = typedArray.getColor(0, 0).apply {
                if (this != 0) compoundDrawablesRelative[2]?.setTint(this)
            }
        } finally {
            typedArray.recycle()
        }
    }

    private fun notifyErrorState(value: Boolean) {
        errorStateListener?.onResult(value)
    }

    /**
     * The listener hears only real transitions, so repeated errors or repeated clears do not
     * notify again.
     */
    private fun setHasError(value: Boolean) {
        if (errorShown != value) {
            errorShown = value
            notifyErrorState(value)
        }
    }

    fun addFilter(newFilter: InputFilter) {
        filters = filters.toMutableList().run {
            add(newFilter) // Add new filter
            toTypedArray()
        }
    }

    /**
     * prefixBounds is filled in onMeasure, so before the first measure this adds 0.
     */
    override fun getCompoundPaddingLeft(): Int {
        return super.getCompoundPaddingLeft() + prefixBounds.width()
    }

    fun getValue(): String? = text?.toString()

    fun hasError() = error != null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (prefix != null) {
            val prevPaintColor = paint.color
            if (prefixColor != 0) paint.color = prefixColor
            // The prefix is drawn at the padding without its own width, which is the space that
            // getCompoundPaddingLeft reserves in front of the text. The paint colour is swapped
            // only for this call and then restored.
            canvas.drawText(prefix!!, super.getCompoundPaddingLeft().toFloat(), baseline.toFloat(), paint)
            paint.color = prevPaintColor
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        // This applies only when no end-icon mode is set, and it matches the clear-icon rule in
        // Tele2TextInputLayout: the icon is shown while the field is focused and not empty.
        if (textInputLayout?.endIconMode == TextInputLayout.END_ICON_NONE) {
            textInputLayout?.isEndIconVisible = focused && text?.isNotEmpty() == true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (prefix != null) {
            // The bounds are measured before super.onMeasure so the widened left padding counts in
            // the measured size. One space width is added to separate the prefix from the text.
            paint.getTextBounds(prefix!!, 0, prefix!!.length, prefixBounds)
            prefixBounds.right += paint.measureText(" ").toInt()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        if ((suffix == null) || (text == null)) return
        val suffix = suffix ?: return
        val suffixLength = suffix.length

        // With text "12 GB" and suffix " GB" (3 chars), a caret at 4 gives endOffset 2 and newPos
        // 2, which is just before the suffix. The new position equals length minus suffixLength,
        // so the nested onSelectionChanged call does not move it again.
        if (selEnd > text!!.length - suffixLength) {
            val endOffset = suffixLength - (text!!.length - selEnd)
            val newPos = (selEnd - endOffset)
            if (selStart == selEnd)
                setSelection(newPos, newPos)
            else
                setSelection(selStart, newPos)
        }
    }

    override fun setError(value: CharSequence?) {
        super.setError(value)

        // A null or empty error restores the tint list captured at construction. Any other text
        // tints the drawables with the error colour.
        if (value.isNullOrEmpty()) {
            TextViewCompat.setCompoundDrawableTintList(this, defaultTintList)
        } else {
            val tintColor = ResourcesCompat.getColor(
                context.resources, R.color.inputError, context.theme
            )
            tintCompoundDrawables(tintColor)
        }
    }

    fun setErrorStateListener(listener: BooleanCallback?) {
        this.errorStateListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun setOnDrawableEndClickListener(onClickListener: OnClickListener?) {
        // A null listener clears the touch listener. Events other than ACTION_UP return false so
        // normal handling goes on.
        val onTouchListener = onClickListener?.let {
            OnTouchListener { v: View, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> performClick()
                    else -> return@OnTouchListener false
                }

                val x = event.x.toInt()
                val y = event.y.toInt()
                val drawableEnd: Drawable = compoundDrawables[2]
                // An UP counts as a hit when it falls in the end drawable's width at the right
                // edge, widened by touchSlop pixels, and within the vertical padding ± touchSlop.
                // Only a hit is consumed.
                if (x >= ((v.width - drawableEnd.bounds.width()) - touchSlop)
                    && x <= (v.width - v.paddingRight + touchSlop)
                    && y >= v.paddingTop - touchSlop && y <= v.height - v.paddingBottom + touchSlop
                ) {
                    onClickListener.onClick(v)
                    return@OnTouchListener true
                }
                false
            }
        }
        setOnTouchListener(onTouchListener)
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        val oldFocusChangeListener = super.getOnFocusChangeListener()
        // Each call wraps the listener set before it, so every listener set so far runs, the
        // newest first.
        super.setOnFocusChangeListener { v, hasFocus ->
            l?.onFocusChange(v, hasFocus)

            oldFocusChangeListener?.onFocusChange(
                v,
                hasFocus
            )
        }
    }

    override fun setError(value: CharSequence?, icon: Drawable?) {
        super.setError(value, icon)

        setHasError(hasError())
    }

    /**
     * This is placed after all property initialisers, so defaultTintList holds the untinted list
     * and the drawables already exist when the attribute tints are applied.
     */
    init {
        readAttributes(attrs)
    }

}
