/*
 * Expands or collapses a message banner when SupportMessagesPresenter tells it to. The view is
 * attached to the presenter only while it is in a window. The presenter reports through
 * setNewMessageVisibility, and a banner still marked pending is expanded again on the next attach.
 */
package lv.tele2.app.ui.widget.supportmessage

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MessageLinkBinding
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.ViewAnimations
import so.MessageVisibilityView
import so.SupportMessagesPresenter

class SupportMessageNotificationView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr), MessageVisibilityView {

    @Inject
    lateinit var presenter: SupportMessagesPresenter
    /**
     * Set while a new message is shown and cleared on collapse. A later attach expands the banner
     * again until the presenter's answer comes.
     */
    private var newMessagePending: Boolean = false

    private val binding = MessageLinkBinding.bind(inflate(context, R.layout.widget_message_banner, this))

    init {
        // Injection runs in init, so presenter is set before any attach.
        Tele2App.getAppComponent(context).inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        presenter.attach(this)
        if (newMessagePending) {
            setNewMessageVisibility(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    override fun setNewMessageVisibility(visible: Boolean) {
        if (visible) {
            newMessagePending = true
            // The expand runs on a later main-thread pass and checks the flag again. A collapse
            // that arrives first therefore cancels it.
            binding.root.post {
                if (newMessagePending) ViewAnimations.expand(this@SupportMessageNotificationView)
            }
        } else {
            // Collapsing is not posted; it starts at once.
            newMessagePending = false
            ViewAnimations.collapse(this@SupportMessageNotificationView)
        }
    }
}
