/*
 * Shows manufacturer choices and two price range sliders, one monthly and one full, and turns the
 * user's picks into a SelectedFilters value. setCategory asks the presenter to load filters.
 * setPossibleFilters sets the slider bounds, resets the controls and subscribes to filtersSubject,
 * so that any filters pushed through setFilters are written back into the controls. The Filter
 * button builds a SelectedFilters from the controls, puts it into the same subject and passes it
 * to filterListener. setupUi, which runs on attach, installs the manufacturer adapter, so
 * setPossibleFilters and resetRanges must only run after the view is attached.
 */
package lv.tele2.app.ui.store.filters

import app.ui.filter.FilterAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.mvp.BaseView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.slider.RangeSlider
import com.npdconcept.android.tele2.postpaid.R
import app.binding.VehicleFilterBinding
import javax.inject.Inject
import lv.tele2.app.Tele2App
import app.services.SelectedFilters
import app.services.SelectedFiltersNonNull
import presentation.ProductFiltersContractView
import presentation.ProductFiltersPresenter
import app.shop.filters.ProductFilters
import app.shop.filters.ShopFiltersUseCase

/**
 * UI container for product filters: manufacturer select and price range sliders
 */
class ProductFiltersView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
        ProductFiltersContractView {

    /**
     * Injected in init except in edit mode. setCategory uses it without that check, so calling
     * setCategory in the layout preview would throw an uninitialized lateinit error.
     */
    @Inject
    lateinit var presenter: ProductFiltersPresenter

    private var baseView: BaseView? = null

    /**
     * Receives the filters each time the Filter button is pressed.
     */
    interface FilterListener {

        fun onFiltersChanged(filters: SelectedFilters)
    }

    var filterListener: FilterListener? = null

    private val binding = VehicleFilterBinding.bind(
            View.inflate(context, R.layout.view_product_filters, this)
    )

    /**
     * This cast needs the adapter that setupUi installs, so reading it before the first attach
     * fails on a null adapter.
     */
    private val manufacturersAdapter: FilterAdapter<String>
        get() = binding.recyclerManufacturers.adapter as FilterAdapter<String>

    /**
     * Keeps the latest filters, whether they came from setFilters or the Filter button. It replays
     * that value to the subscription made in setPossibleFilters, and getSelectedFilters reads it.
     */
    private val filtersSubject = io.reactivex.subjects.BehaviorSubject.create<SelectedFilters>()

    /**
     * Holds the single subscription to filtersSubject. It is cleared before each new subscription
     * and on detach.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        if (!isInEditMode) {
            Tele2App.getAppComponent(context).inject(this)
        }
    }

    /**
     * Sent as the only entry of deviceTypes when Filter is pressed.
     */
    private var category: String = ""

    private fun setupUi() {
        // An empty listener still makes the container clickable, so taps on it are consumed.
        binding.containerControlButtons.setOnClickListener { }
        // A new adapter is created on every attach, so manufacturer items come only from the next
        // setPossibleFilters call.
        binding.recyclerManufacturers.adapter = FilterAdapter<String>(context)
        binding.recyclerManufacturers.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        binding.buttonClear.setOnClickListener { resetRanges() }
        binding.toolbar.setOnNavigationClickListener { }
        binding.buttonFilter.setOnClickListener {
            val selectedMonthlyPrices = binding.sliderMonthlyRange.getSliderRange()
            val selectedFullPrices = binding.sliderPriceRange.getSliderRange()
            // An end left on a slider's bound becomes null, as in getSliderRange. Untouched
            // sliders therefore yield null price limits.
            val selectedFilters = SelectedFilters(
                deviceTypes = listOf(category),
                manufacturers = manufacturersAdapter.getSelectedFilters(),
                monthlyPriceMin = selectedMonthlyPrices.first,
                monthlyPriceMax = selectedMonthlyPrices.second,
                fullPriceMin = selectedFullPrices.first,
                fullPriceMax = selectedFullPrices.second
            )
            filtersSubject.onNext(selectedFilters)
            // getSelectedFilters now returns the object that was just emitted.
            filterListener?.onFiltersChanged(getSelectedFilters())
        }
        // Writes "min € - max €" under the slider that changed. For example, values [12.4, 57.6]
        // produce "12 € - 58 €". While the user drags, the scroll view stops scrolling so the drag
        // is not taken as a scroll. onStopTrackingTouch turns scrolling back on.
        val resultListener = RangeSlider.OnChangeListener { slider, _, fromUser ->
            val min = slider.values.minOrNull()
            val max = slider.values.maxOrNull()
            val formatted = String.format("%.0f €" + " - " + "%.0f €", min, max)
            if (fromUser) {
                binding.scrollView.setScrollable(false)
            }
            when (slider.id) {
                R.id.sliderMonthlyRange -> {
                    binding.textMonthlyRange.text = formatted
                }
                R.id.sliderPriceRange -> {
                    binding.textPriceRange.text = formatted
                }
                else -> {

                }

            }
        }
        binding.sliderMonthlyRange.addOnChangeListener(resultListener)
        binding.sliderPriceRange.addOnChangeListener(resultListener)
        val touchListener = object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {}

            override fun onStopTrackingTouch(slider: RangeSlider) {
                binding.scrollView.setScrollable(true)
            }
        }
        binding.sliderMonthlyRange.addOnSliderTouchListener(touchListener)
        binding.sliderPriceRange.addOnSliderTouchListener(touchListener)
    }

    /**
     * Clears the manufacturer selection and moves both thumbs of each slider to its bounds. The
     * labels are set directly as well, so they are correct even where setValues fires no change
     * callback.
     */
    fun resetRanges() {
        manufacturersAdapter.resetSelection()

        binding.textPriceRange.text = "%.0f € - %.0f €".format(binding.sliderPriceRange.valueFrom, binding.sliderPriceRange.valueTo)
        binding.textMonthlyRange.text = "%.0f € - %.0f €".format(binding.sliderMonthlyRange.valueFrom, binding.sliderMonthlyRange.valueTo)
        binding.sliderMonthlyRange.setValues(binding.sliderMonthlyRange.valueFrom, binding.sliderMonthlyRange.valueTo)
        binding.sliderPriceRange.setValues(binding.sliderPriceRange.valueFrom, binding.sliderPriceRange.valueTo)
    }

    fun scrollToSection() {
        binding.scrollView.fullScroll(33)
    }

    override fun showError(throwable: Throwable, message: String) {
        baseView?.showError(throwable, message)
    }

    /**
     * This never returns null; it falls back to SelectedFilters.createEmpty().
     */
    fun getSelectedFilters() = filtersSubject.value ?: SelectedFilters.createEmpty()

    /**
     * The listeners are added again on every attach, because onDetachedFromWindow removes them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupUi()
        if (!isInEditMode) {
            presenter.attachView(this)
        }
    }

    /**
     * Detaches the presenter, then drops the subject subscription and all slider listeners, so no
     * callbacks reach a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
        disposables.clear()
        binding.sliderMonthlyRange.clearOnChangeListeners()
        binding.sliderPriceRange.clearOnChangeListeners()
        binding.sliderMonthlyRange.clearOnSliderTouchListeners()
        binding.sliderPriceRange.clearOnSliderTouchListeners()
    }

    fun setCategory(category: String) {
        this.category = category
        presenter.loadFilters(category)
    }

    fun setFilters(filters: SelectedFilters) {
        filtersSubject.onNext(filters)
    }

    /**
     * A section is shown only when its max is strictly greater than its min. For example,
     * monthlyMin 5 and monthlyMax 5 hide the monthly slider, its header and its range text.
     */
    override fun setPossibleFilters(filters: ProductFilters) {
        manufacturersAdapter.items = filters.manufacturerFilters
        if (filters.monthlyMax > filters.monthlyMin) {
            binding.sliderMonthlyRange.setValues(filters.monthlyMin, filters.monthlyMax)
            binding.sliderMonthlyRange.valueTo = filters.monthlyMax
            binding.sliderMonthlyRange.valueFrom = filters.monthlyMin
            binding.textMonthlyMin.text = context.getString(R.string.eur_sum_integer, filters.monthlyMin)
            binding.textMonthlyMax.text = context.getString(R.string.eur_sum_integer, filters.monthlyMax)
            binding.textMonthlyPaymentHeader.visibility = View.VISIBLE
            binding.sliderMonthlyRange.visibility = View.VISIBLE
            binding.textMonthlyRange.visibility = View.VISIBLE
        } else {
            binding.textMonthlyMin.text = ""
            binding.textMonthlyMax.text = ""
            binding.textMonthlyPaymentHeader.visibility = View.GONE
            binding.sliderMonthlyRange.visibility = View.GONE
            binding.textMonthlyRange.visibility = View.GONE
        }

        if (filters.fullPriceMax > filters.fullPriceMin) {
            binding.sliderPriceRange.setValues(filters.fullPriceMin, filters.fullPriceMax)
            binding.sliderPriceRange.valueTo = filters.fullPriceMax
            binding.sliderPriceRange.valueFrom = filters.fullPriceMin
            binding.textFullMin.text = context.getString(R.string.eur_sum_integer, filters.fullPriceMin)
            binding.textFullMax.text = context.getString(R.string.eur_sum_integer, filters.fullPriceMax)
            binding.textPriceHeader.visibility = View.VISIBLE
            binding.sliderPriceRange.visibility = View.VISIBLE
            binding.textPriceRange.visibility = View.VISIBLE
        } else {
            binding.textFullMin.text = ""
            binding.textFullMax.text = ""
            binding.textPriceHeader.visibility = View.GONE
            binding.sliderPriceRange.visibility = View.GONE
            binding.textPriceRange.visibility = View.GONE
        }

        // Starts from the full new bounds before any stored filters are applied.
        resetRanges()

        // Clearing first keeps a single subscription when filters are loaded again. Because
        // filtersSubject is a BehaviorSubject, subscribing immediately reapplies the last value
        // given to setFilters, now against the new bounds.
        disposables.clear()
        disposables.add(filtersSubject.subscribe({
            // Receives the current slider bounds as (from, to) pairs along with the possibly
            // nullable filters, and returns non-null values for restoreFilterValues.
            val filtersCopy = ShopFiltersUseCase.buildPriceRange(
                    it,
                    binding.sliderMonthlyRange.valueFrom to binding.sliderMonthlyRange.valueTo,
                    binding.sliderPriceRange.valueFrom to binding.sliderPriceRange.valueTo
            )
            restoreFilterValues(filtersCopy)

        }, {}))

    }

    /**
     * Pushes the given manufacturers and price limits into the adapter and both sliders. The
     * change listener then refreshes the range labels.
     */
    private fun restoreFilterValues(filters: SelectedFiltersNonNull) {
        manufacturersAdapter.selectFilters(filters.manufacturers)
        binding.sliderMonthlyRange.setValues(filters.monthlyPriceMin, filters.monthlyPriceMax)
        binding.sliderPriceRange.setValues(filters.fullPriceMin, filters.fullPriceMax)
    }

    /**
     * Selected range of the slider; an end that lies on the slider's own bound is null.
     */
    private fun RangeSlider.getSliderRange(): Pair<Float?, Float?> {
        val min = values.minOrNull()
        val max = values.maxOrNull()
        // For example, with bounds 0..100 and values [0, 60] this returns (null, 60f). With values
        // [20, 100] it returns (20f, null).
        return (if (min == valueFrom) null else min) to (if (max != valueTo) max else null)
    }


    companion object

}
