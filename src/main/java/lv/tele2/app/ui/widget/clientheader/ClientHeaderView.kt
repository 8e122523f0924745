/*
 * Custom header view that inflates a title/subtitle layout and serves as the AccountView for an
 * injected AccountInfoPresenter. The presenter drives it through setTitle, setSubTitle,
 * setSubTitlePrefixVisibility and showError. Attaching hands the view to the presenter and then
 * calls start. Detaching clears the presenter's view reference. The exit image can be shown from a
 * styled attribute or from exitButtonVisibility, and its clicks go to the listener given to
 * setOnExitClickListener.
 */
package lv.tele2.app.ui.widget.clientheader

import account.header.AccountInfoPresenter
import account.header.AccountView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.npdconcept.android.tele2.postpaid.R
import app.binding.TitleHeaderBinding
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.getBaseActivity

class ClientHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AccountView {

    @Inject
    lateinit var clientHeaderPresenter: AccountInfoPresenter

    /**
     * Inflating with this as the parent places the layout's views inside this view; the property
     * is declared above init, so the binding already exists when init reads exitImage.
     */
    private val binding = TitleHeaderBinding.bind(View.inflate(getContext(), R.layout.view_client_header, this))

    /**
     * The setter maps true to VISIBLE and false to GONE. The styled attribute in init writes the
     * image visibility directly, so this backing value stays false until the setter runs.
     */
    var exitButtonVisibility: Boolean = false
        set(value) {
            field = value
            binding.exitImage.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Skipped in the layout editor preview, so the presenter stays uninitialized there;
        // onAttachedToWindow and onDetachedFromWindow check edit mode for the same reason.
        if (!this.isInEditMode) {
            Tele2App.getAppComponent(context).injectClientHeader(this)
        }

        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.ClientHeaderView, 0, 0).apply {
                try {
                    // Attribute 0 holds the exit image visibility
                    binding.exitImage.visibility =
                        getInt(0, View.GONE)
                } finally {
                    // Recycling in finally releases the TypedArray even when reading the attribute
                    // throws.
                    recycle()
                }
            }
        }
    }

    override fun showError(t: Throwable, errorMessage: String?) {
        // Errors are shown by the base activity resolved from this view's context, not by the
        // header itself.
        getBaseActivity(context).showError(t, errorMessage)
    }

    override fun setTitle(text: String?) {
        binding.title.text = text
    }

    override fun setSubTitle(text: String?) {
        binding.subtitle.text = text
    }

    override fun setSubTitlePrefixVisibility(visibility: Int) {
        binding.subtitlePrefix.visibility = visibility
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.isInEditMode) return
        // The view is handed over before start so the presenter has a target for the values it
        // pushes.
        clientHeaderPresenter.setValue(this)
        clientHeaderPresenter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (this.isInEditMode) return
        // Dropping the reference on detach stops the presenter from updating a view that is no
        // longer on screen.
        clientHeaderPresenter.setValue(null)
    }

    fun setOnExitClickListener(clickListener: OnClickListener) {
        binding.exitImage.setOnClickListener(clickListener)
    }
}
