package lv.tele2.app.ui.infoblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.ui.widget.Tele2TextView

/**
 * An info block: a text shown in a few lines at first, and a "more" link under it ("Read more" until
 * a screen gives its own word). The screens set the texts and the link's click; expand shows the
 * whole text and hides the link.
 */
class InfoBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val textView: Tele2TextView = Tele2TextView(context, null)

    val moreButton: Tele2TextView = Tele2TextView(context, null)

    init {
        orientation = VERTICAL
        textView.maxLines = COLLAPSED_LINES
        moreButton.setText(R.string.read_more)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(moreButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the whole text; the "more" link has done its job and goes. */
    fun expand() {
        textView.maxLines = Int.MAX_VALUE
        moreButton.visibility = View.GONE
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
