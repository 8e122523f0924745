/*
 * A compound view that inflates a title, subtitle and switch layout into itself and fills the
 * title and subtitle from styled attributes. The info icon is hidden when the resulting subtitle
 * text is empty. Switch clicks are passed on with the switch's checked state.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SwitchItemBinding2
import callbacks.SwitchClickListener
import com.npdconcept.android.tele2.postpaid.R

class TitleSubtitleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is created during property initialisation, before the init block that fills it
     * from the attributes.
     */
    private val binding = SwitchItemBinding2.bind(
        inflate(
            context,
            R.layout.view_title_subtitle_switch,
            this
        )
    )

    fun setChecked(value: Boolean) {
        binding.switchView.isChecked = value
    }

    fun setOnSwitchClick(switchClickListener: SwitchClickListener) {
        // CompoundButton toggles before calling its click listener, so checked is the state after
        // the click. Each call replaces the listener set before.
        binding.switchView.setOnClickListener {
            val checked = binding.switchView.isChecked
            val switchView = binding.switchView
            switchClickListener.onSwitchClick(checked, switchView)
        }
    }

    init {
        // Without attributes nothing is set, and the info icon keeps its visibility from the
        // layout.
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.TitleSubtitleStyleable,
                0, 0
            ).apply {
                try {
                    // The attribute indices follow R.styleable.TitleSubtitleStyleable, and 0 is
                    // returned when an attribute is absent.
                    val titleRes = getResourceId(3, 0)
                    val subtitleRes =
                        getResourceId(2, 0)

                    binding.titleView.setTextRes(titleRes)
                    binding.subTitleView.setTextRes(subtitleRes)

                    val subTitleText = binding.subTitleView.text

                    // The icon depends on the text left after setTextRes, not on whether a
                    // resource id was given.
                    binding.infoIcon.visibility = if (subTitleText.isEmpty()) GONE else VISIBLE

                } finally {
                    recycle()
                }
            }
        }
    }
}
