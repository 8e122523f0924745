/*
 * Lets the user pick one of their numbers through an AppSpinnerView filled by AliasSpinnerAdapter,
 * and asks UsersSpinnerPresenter to switch when a different row is tapped. The presenter gets this
 * view in onAttachedToWindow and drives it through showAliases, setSelection and the loading,
 * content and error calls. The last three are passed on to parentView. While attached, the view
 * also listens for activity pauses so it can close the list. Row colors and paddings are read from
 * XML attributes once, in init.
 */
package lv.tele2.app.ui.widget.ussersspinner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.UsersSpinnerBinding
import com.npdconcept.android.tele2.postpaid.R
import app.formfields.ActivityLifecycleDispatcher
import app.formfields.ActivityNavigator
import lorranex.AliasSpinnerAdapter
import lorranex.CompleteListener
import lorranex.LorraNexListener
import lorranex.SpinnerItem
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.ui.widget.spinner.AppSpinnerView
import lv.tele2.app.utils.AnalyticsTracker
import app.mvp.BaseView

/**
 * Spinner for choosing between the user's numbers
 */
class UsersSpinnerView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr), UsersSpinnerView2, ActivityLifecycleDispatcher.LifecycleListener {

    @Inject
    lateinit var activityLifecycleWatcher: ActivityLifecycleDispatcher
    @Inject
    lateinit var usersSpinnerPresenter: UsersSpinnerPresenter
    @Inject
    lateinit var navigator: ActivityNavigator

    /**
     * Taken from the context when it implements BaseView. While it is null, the loading, content
     * and error calls do nothing.
     */
    var parentView: BaseView? = null

    var impersonateListener: LorraNexListener? = null

    private var textColor = 0
    private var dividerColor = 0
    private var headerPaddingStart = 0f
    private var itemPaddingStart = 0f

    private val binding = UsersSpinnerBinding.bind(inflate(context, R.layout.widget_users_spinner, this))

    private var aliasAdapter: AliasSpinnerAdapter? = null

    /**
     * In edit mode nothing is injected. The attach and detach callbacks therefore return before
     * touching the lateinit fields.
     */
    init {
        if (!isInEditMode) {
            Tele2App.getAppComponent(context).inject(this)
        }

        if (context is BaseView) {
            parentView = context
        }

        readStyledAttributes(attributes)
    }

    /**
     * Values not set in XML fall back to the usersSpinner colors and the user_spinner dimensions.
     * The finally block recycles the array even if a read throws.
     */
    private fun readStyledAttributes(attributes: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attributes,
                R.styleable.UsersSpinnerView, 0, 0)
        try {
            textColor = typedArray.getColor(R.styleable.UsersSpinnerView_textColor,
                ContextCompat.getColor(context, R.color.usersSpinnerTextColor))
            dividerColor = typedArray.getColor(R.styleable.UsersSpinnerView_dividerColor,
                ContextCompat.getColor(context, R.color.usersSpinnerDividerColor))
            headerPaddingStart = typedArray.getDimension(R.styleable.UsersSpinnerView_headerPaddingStart,
                resources.getDimension(R.dimen.user_spinner_header_padding_start))
            itemPaddingStart = typedArray.getDimension(R.styleable.UsersSpinnerView_itemPaddingStart,
                resources.getDimension(R.dimen.user_spinner_item_padding_start))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Each call builds a new adapter and replaces both listeners. The click listener captures
     * position, the selection given to this call, and not any later setSelection value.
     */
    override fun showAliases(position: Int, lorraNexEntities: List<SpinnerItem>) {
        aliasAdapter = AliasSpinnerAdapter(context, lorraNexEntities,
            textColor, dividerColor, headerPaddingStart, itemPaddingStart)
        binding.spinnerUsers.setAdapter(aliasAdapter)
        binding.spinnerUsers.setSelection(position)
        binding.spinnerUsers.itemClickedListener = AdapterView.OnItemClickListener { parent, view, itemPosition, id ->
            onAliasSelected(position, lorraNexEntities, parent, view, itemPosition, id)
        }
        binding.spinnerUsers.dropdownVisibilityListener = object : AppSpinnerView.DropdownVisibilityListener {
            override fun onDropdownShown() {
                AnalyticsTracker.logEvent(
                    context.getString(R.string.analytics_number_drop_down),
                    context.getString(R.string.analytics_category_overview)
                )
            }

            override fun onDropdownHidden() {
                // do nothing
            }
        }
    }

    private fun onAliasSelected(position: Int,
                                lorraNexEntities: List<SpinnerItem>,
                                parent: AdapterView<*>, view: View,
                                itemPosition: Int, id: Long) {
        // For example, if the list was shown with position 1, tapping row 3 calls switchAlias with
        // row 3's msisdn and 1, and tapping row 1 does nothing. By the time this runs,
        // AppSpinnerView has already put the tapped row in the header.
        if (position != itemPosition) {
            usersSpinnerPresenter.switchAlias(lorraNexEntities[itemPosition].msisdn, position)
        }
    }

    override fun setSelection(position: Int) {
        binding.spinnerUsers.setSelection(position)
    }

    override fun showAliasInfo(completeListener: CompleteListener) {
        // With no impersonateListener set, the flow completes at once.
        impersonateListener?.accept(completeListener) ?: completeListener.onComplete()
    }

    override fun showLoading() {
        parentView?.onShow()
    }

    override fun showContent() {
        parentView?.onHide()
    }

    override fun showError(throwable: Throwable, errorMessage: String) {
        parentView?.showError(throwable, errorMessage)
    }

    /**
     * Closes any open list when the activity pauses.
     */
    override fun onActivityPaused(activity: Activity) {
        binding.spinnerUsers.dismissDropdown()
    }

    override fun onActivityResumed(activity: Activity) {
        // Do nothing
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        activityLifecycleWatcher.addListener(this)
        usersSpinnerPresenter.setValue(this)
        usersSpinnerPresenter.subscribeEvents()
    }

    /**
     * Undoes the listener and the presenter view set on attach, skipped in edit mode for the same
     * reason as in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        activityLifecycleWatcher.removeListener(this)
        usersSpinnerPresenter.setValue(null)
    }
}
