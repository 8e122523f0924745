/*
 * Row of page indicator dots that shows one selected dot and, when there are more pages than
 * maxVisibleIndicators, only a sliding window of dots around the current page. setIndicatorCount
 * must run first to build the child views; setCurrentPage then restyles them. In windowed mode the
 * companion's calculateVisibleRange picks the inclusive index range, dots outside it become GONE,
 * and the window's inner edge dots switch to the smaller layout params. Sizes, margins, drawables
 * and the window size come from XML attributes when present, otherwise from fixed dp defaults.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.utils.ViewUtils.dpToPx

class PageIndicatorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private var selectedDrawableRes = R.drawable.indicator_bordered_primary_selected

    @DrawableRes
    private var unselectedDrawableRes = R.drawable.indicator_bordered_primary_unselected

    /**
     * When the indicator count exceeds this value, setCurrentPage switches from plain restyling to
     * a sliding window of this many dots.
     */
    private var maxVisibleIndicators: Int = DEFAULT_INDICATOR_SIZE

    /**
     * Both are assigned in setUpAttributes when attrs is non-null, otherwise in
     * setUpDefaultLayoutParams. createIndicatorView reads layoutParams.
     */
    private lateinit var layoutParams: LayoutParams
    private lateinit var smallIndicatorLayoutParams: LayoutParams

    /**
     * Stays uninitialized until setIndicatorCount, so getIndicatorCount reports 0 and
     * setCurrentPage throws before then.
     */
    private lateinit var indicators: MutableList<View>

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        if (attrs != null) setUpAttributes(attrs) else setUpDefaultLayoutParams()
    }

    fun getIndicatorCount(): Int {
        return if (::indicators.isInitialized) indicators.size else 0
    }

    private fun createIndicatorView(): View {
        return View(context).apply {
            // Every new dot is given this same LayoutParams instance, starting at the large size.
            layoutParams = this@PageIndicatorsView.layoutParams
            setBackgroundResource(unselectedDrawableRes)
        }
    }

    private fun updateSelectionBackgrounds(selectedIndex: Int) {
        for (i in indicators.indices) {
            val backgroundRes = if (i == selectedIndex) {
                selectedDrawableRes
            } else {
                unselectedDrawableRes
            }

            indicators[i].setBackgroundResource(backgroundRes)
        }
    }

    /**
     * Window edges shrink only where more dots lie beyond them: with 10 dots and window 3..7, dots
     * 3 and 7 get small params, while with window 0..4 dot 0 stays large and only dot 4 shrinks.
     */
    private fun updateIndicatorLayout(index: Int, firstIndex: Int, lastIndex: Int) {
        when {
            firstIndex == 0 && index == firstIndex -> applyLargeLayoutParams(index)
            lastIndex == indicators.size - 1 && index == lastIndex -> applyLargeLayoutParams(index)
            index == firstIndex || index == lastIndex -> applySmallLayoutParams(index)
            else -> applyLargeLayoutParams(index)
        }
    }

    private fun updateVisibleRange(selectedIndex: Int) {
        val range = calculateVisibleRange(selectedIndex, maxVisibleIndicators, indicators.size)
        for (i in indicators.indices) {
            indicators[i].also {
                // GONE rather than INVISIBLE, so hidden dots take no space and the visible window
                // stays centred in the row.
                it.visibility = if (i <= range.lastIndicatorIndex && range.firstIndicatorIndex <= i) {
                    VISIBLE
                } else {
                    GONE
                }

                val backgroundRes = if (i == selectedIndex) {
                    selectedDrawableRes
                } else {
                    unselectedDrawableRes
                }

                it.setBackgroundResource(backgroundRes)

                updateIndicatorLayout(i, range.firstIndicatorIndex, range.lastIndicatorIndex)
            }
        }
    }

    private fun applyLargeLayoutParams(index: Int) {
        indicators[index].layoutParams = layoutParams
    }

    private fun applySmallLayoutParams(index: Int) {
        indicators[index].layoutParams = smallIndicatorLayoutParams
    }

    private fun setUpDefaultLayoutParams() {
        val indicatorSize = dpToPx(context, 12).toFloat().toInt()
        val indicatorMargins = dpToPx(context, 4).toFloat().toInt()
        val smallIndicatorSize = dpToPx(context, 9).toFloat().toInt()
        layoutParams = LayoutParams(indicatorSize, indicatorSize).apply {
            setMargins(indicatorMargins, indicatorMargins, indicatorMargins, indicatorMargins)
            gravity = Gravity.CENTER
        }
        smallIndicatorLayoutParams = LayoutParams(smallIndicatorSize, smallIndicatorSize).apply {
            setMargins(indicatorMargins, indicatorMargins, indicatorMargins, indicatorMargins)
            gravity = Gravity.CENTER
        }
    }

    private fun setUpAttributes(attrs: AttributeSet) {
        // Unset attributes fall back to the same 12 dp size, 4 dp margin, 9 dp small size and
        // default drawables used by setUpDefaultLayoutParams.
        val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.PageIndicatorsView, 0, 0)
        try {
            selectedDrawableRes =
                attr.getResourceId(1, R.drawable.indicator_bordered_primary_selected)

            unselectedDrawableRes =
                attr.getResourceId(3, R.drawable.indicator_bordered_primary_unselected)

            val indicatorSize = attr.getDimension(2, dpToPx(context, 12).toFloat()).toInt()
            val indicatorMargins = attr.getDimension(0, dpToPx(context, 4).toFloat()).toInt()

            maxVisibleIndicators = attr.getInt(5, DEFAULT_INDICATOR_SIZE)

            layoutParams = LayoutParams(indicatorSize, indicatorSize).apply {
                setMargins(indicatorMargins, indicatorMargins, indicatorMargins, indicatorMargins)
                gravity = Gravity.CENTER
            }

            val smallIndicatorSize = attr.getDimension(4, dpToPx(context, 9).toFloat()).toInt()

            smallIndicatorLayoutParams = LayoutParams(smallIndicatorSize, smallIndicatorSize).apply {
                setMargins(indicatorMargins, indicatorMargins, indicatorMargins, indicatorMargins)
                gravity = Gravity.CENTER
            }
        } finally {
            attr.recycle()
        }
    }

    /**
     * Rebuilds every child from scratch, all unselected, so setCurrentPage has to be called
     * afterwards to mark a page; a count of 0 leaves the row empty.
     */
    fun setIndicatorCount(count: Int) {
        removeAllViews()
        indicators = ArrayList()
        for (i in 0 until count) {
            indicators.add(createIndicatorView())
            addView(indicators[i])
        }
    }

    /**
     * The throw guards the lateinit list; after that, a page index outside the list simply leaves
     * every dot unselected.
     */
    fun setCurrentPage(page: Int) {
        if (!::indicators.isInitialized) {
            throw IllegalAccessException("indicators wasn't generated before updating them")
        }

        if (maxVisibleIndicators < indicators.size) {
            updateVisibleRange(page)
        } else {
            updateSelectionBackgrounds(page)
        }
    }

    companion object {
        /**
         * Used as the default for maxVisibleIndicators.
         */
        private const val DEFAULT_INDICATOR_SIZE = 8

        // Picks the window of indicators to show around the selected one, shifted to stay within bounds
        @VisibleForTesting
        fun calculateVisibleRange(selectedIndex: Int, maxVisible: Int, count: Int): IndicatorVisibilityRange {
            // Traced with maxVisible 5 and count 10: selected 5 gives first 3 and lastVisible 7,
            // so 3..7; selected 0 gives first -2, so toLeft is 2, first becomes 0 and lastVisible
            // is 2 + 2 - 1 + 1 = 4, so 0..4; selected 9 gives lastVisible 11, so toRight is 2 and
            // the range is 5..9. An even maxVisible of 4 with selected 5 gives 3..6, four dots.
            val maxVisibleSide = maxVisible / 2
            val maxVisibleOdd = if (maxVisible % 2 == 0) 0 else 1

            if (maxVisible >= count) {
                return IndicatorVisibilityRange(firstIndicatorIndex = 0,
                    lastIndicatorIndex = count - 1)
            }

            var first = selectedIndex - maxVisibleSide
            val last = selectedIndex + maxVisibleSide
            var toLeft = 0

            if (first < 0) {
                toLeft = first * -1
                first = 0
            }

            var toRight = 0
            var lastVisible = last + toLeft - 1 + maxVisibleOdd

            if (lastVisible >= count - 1) {
                toRight = lastVisible - count + 1
                lastVisible = count - 1
            }

            return IndicatorVisibilityRange(firstIndicatorIndex = first - toRight,
                lastIndicatorIndex = lastVisible)
        }
    }

    @VisibleForTesting
    data class IndicatorVisibilityRange(val firstIndicatorIndex: Int, val lastIndicatorIndex: Int)
}
