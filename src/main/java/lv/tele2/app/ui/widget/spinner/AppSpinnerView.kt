/*
 * Shows the selected item of an AppSpinnerAdapter in a header and opens the adapter's full list in
 * a ListPopupWindow anchored under it. setAdapter installs the adapter, sizes the popup and shows
 * item 0 in the header, and setSelection moves the header to another position. Header taps go
 * through toggleDropdown, which uses expanded and suppressNextToggle to decide whether to show,
 * dismiss or ignore. Each dismissal reaches onPopupDismissed through the dismiss listener.
 * Listeners and the anchor are set only in onAttachedToWindow.
 */
package lv.tele2.app.ui.widget.spinner

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SpinnerHeaderBinding
import com.npdconcept.android.tele2.postpaid.R
import dp.AppSpinnerAdapter
import lv.tele2.app.utils.ViewUtils

class AppSpinnerView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private var currentAdapter: AppSpinnerAdapter? = null

    val adapter: AppSpinnerAdapter?
        get() = currentAdapter

    /**
     * After a popup dismissal not made by a toggle or dismissDropdown, the next toggle only clears
     * this flag and does not reopen the list. A header tap whose touch closed the popup therefore
     * does not reopen it. setAdapter and setSelection clear the flag so the next tap opens.
     */
    private var suppressNextToggle = false
    var itemClickedListener: AdapterView.OnItemClickListener? = null
    var dropdownVisibilityListener: DropdownVisibilityListener? = null

    /**
     * onDropdownHidden fires for each dismissal, including ones from item taps and
     * dismissDropdown.
     */
    interface DropdownVisibilityListener {
        fun onDropdownShown()
        fun onDropdownHidden()
    }

    private val binding = SpinnerHeaderBinding.bind(inflate(context, R.layout.view_app_spinner, this))

    /**
     * The two property initializers below read this array, and init recycles it. Kotlin runs
     * initializers and init blocks in declaration order, so moving init above them would read a
     * recycled array.
     */
    private val styledAttributes = context.theme.obtainStyledAttributes(
        attributes,
        R.styleable.AppSpinnerView,
        0,
        0
    )

    /**
     * Falls back to 320dp when the attribute is absent or cannot be read, which is 640px at
     * density 2.
     */
    private val maxPopupHeight = try {
        styledAttributes.getDimension(
            R.styleable.AppSpinnerView_maxPopupHeight,
            ViewUtils.dpToPx(context, 320).toFloat()
        ).toInt()
    } catch (e: Exception) {
        ViewUtils.dpToPx(context, 320)
    }

    /**
     * Item 0 is measured with exactly this height, so the popup height works out as item count
     * times this value.
     */
    private val itemHeight = try {
        styledAttributes.getDimension(
            R.styleable.AppSpinnerView_itemHeight,
            resources.getDimension(R.dimen.spinner_item_height_default)
        )
    } catch (e: Exception) {
        resources.getDimension(R.dimen.spinner_item_height_default)
    }

    private val popupWindow = ListPopupWindow(context, attributes, defStyleAttr)

    init {
        styledAttributes.recycle()
    }

    private var expanded: Boolean = false

    /**
     * Passing null empties the header but leaves the arrow and the popup height unchanged. The
     * header always starts at item 0, so call setSelection afterwards to show another item.
     */
    fun setAdapter(spinnerAdapter: AppSpinnerAdapter?) {
        currentAdapter = spinnerAdapter
        suppressNextToggle = false
        popupWindow.setAdapter(spinnerAdapter)
        updatePopupHeight()
        setupHeaderView(0)
    }

    /**
     * Throws IllegalArgumentException when position is at or past the count of a non-empty
     * adapter. With no adapter, or an empty one, the header is just cleared.
     */
    fun setSelection(position: Int) {
        suppressNextToggle = false
        popupWindow.setSelection(position)
        setupHeaderView(position)
    }

    /**
     * The dismiss listener still runs onPopupDismissed, which sets the flag. Clearing it
     * afterwards lets the next header tap open the list.
     */
    fun dismissDropdown() {
        popupWindow.dismiss()
        suppressNextToggle = false
    }

    /**
     * Does nothing without an adapter. The arrow shows only with two or more items. Popup height is
     * count × measured height of item 0, capped at maxPopupHeight. For example, 5 items of 120px
     * give 600px, while 10 items give 1200px, capped to 640px at density 2. With no items the
     * popup height is left unchanged.
     */
    private fun updatePopupHeight() = adapter?.let { spinnerAdapter ->
        binding.expandImageView.visibility = if (spinnerAdapter.count > 1) View.VISIBLE else View.GONE

        val itemView = if (spinnerAdapter.count > 0) spinnerAdapter.getView(
            0, null, binding.spinnerHeader
        ).apply {
            measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.makeMeasureSpec(itemHeight.toInt(), View.MeasureSpec.EXACTLY)
            )
        } else null
        itemView?.apply {
            val itemsHeight = spinnerAdapter.count * measuredHeight
            popupWindow.height = if (itemsHeight > maxPopupHeight) maxPopupHeight else itemsHeight
        }
    }

    /**
     * The old header is removed first, so a missing or empty adapter leaves the header blank.
     */
    private fun setupHeaderView(position: Int) {
        binding.spinnerHeader.removeAllViews()

        adapter?.apply {
            if (count == 0) return

            if (position >= count) {
                throw IllegalArgumentException("Invalid selected position")
            }

            val headerView = getHeaderView(position, binding.spinnerHeader)
            binding.spinnerHeader.addView(headerView)
        }
    }

    /**
     * Runs on every attach and replaces the listeners rather than adding more. In edit mode
     * nothing is wired, so a layout preview shows the header without a working popup.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) {
            return
        }

        popupWindow.anchorView = binding.popupAnchor
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        this.animation = animation
        popupWindow.setOnDismissListener {
            onPopupDismissed()
        }
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            onItemSelected(parent, view, position, id)
        }
        binding.spinnerHeader.setOnClickListener {
            onHeaderClicked(it)
        }
    }

    private fun onHeaderClicked(v: View?) {
        toggleDropdown()
    }

    /**
     * The list is open when an item is tapped, so toggleDropdown closes it. The header then shows
     * the tapped position before itemClickedListener is told.
     */
    private fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        toggleDropdown()
        setupHeaderView(position)
        itemClickedListener?.onItemClick(parent, view, position, id)
    }

    private fun onPopupDismissed() {
        animateArrowCollapse()
        suppressNextToggle = true
        expanded = false
        dropdownVisibilityListener?.onDropdownHidden()
    }

    private fun toggleDropdown() {
        if (expanded) {
            popupWindow.dismiss()
            // Must come after dismiss. dismiss runs onPopupDismissed, which sets the flag, and
            // clearing it here stops this close from swallowing the next tap.
            suppressNextToggle = false
            expanded = false
        } else if (!suppressNextToggle) {
            popupWindow.show()
            animateArrowExpand()
            expanded = true
            dropdownVisibilityListener?.onDropdownShown()
        } else {
            suppressNextToggle = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After reattach, setAdapter must be called again; until then setSelection leaves the
        // header blank.
        currentAdapter = null
    }

    private fun animateArrowCollapse() {
        ObjectAnimator
            .ofFloat(binding.expandImageView, View.ROTATION, 180f, 0f)
            .setDuration(300)
            .start()
        binding.spinnerHeader.setBackgroundColor(resources.getColor(android.R.color.transparent, context.theme))
    }

    /**
     * Rotates the arrow from 0° to 180° over 300ms and tints the header. animateArrowCollapse
     * reverses both on dismissal.
     */
    private fun animateArrowExpand() {
        ObjectAnimator
            .ofFloat(binding.expandImageView, View.ROTATION, 0f, 180f)
            .setDuration(300)
            .start()
        binding.spinnerHeader.setBackgroundColor(resources.getColor(R.color.usersSpinnerItemBackgroundColor, context.theme))
    }
}
