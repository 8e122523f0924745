/*
 * The same title, subtitle and switch view as TitleSubtitleSwitch, but using its own layout and
 * binding. It shows no info icon and also lets callers read the checked state. Title and subtitle
 * come from the same styleable, and switch clicks pass on the state after the toggle.
 */
package lv.tele2.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SwitchItemBinding
import callbacks.SwitchClickListener
import com.npdconcept.android.tele2.postpaid.R

class TitleSubtitleSwitchAlt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SwitchItemBinding.bind(
        inflate(
            context,
            R.layout.view_title_subtitle_switch_alt,
            this
        )
    )

    /**
     * This reads the switch directly, so it reflects both setChecked and user toggles.
     */
    fun isChecked() = binding.switchView.isChecked

    fun setChecked(value: Boolean) {
        binding.switchView.isChecked = value
    }

    fun setOnSwitchClick(switchClickListener: SwitchClickListener) {
        // Each call replaces the earlier click listener.
        binding.switchView.setOnClickListener {
            val checked = binding.switchView.isChecked
            val switchView = binding.switchView
            switchClickListener.onSwitchClick(checked, switchView)
        }
    }

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                R.styleable.TitleSubtitleStyleable,
                0, 0
            ).apply {
                try {
                    // Same indices as TitleSubtitleSwitch: 3 is the title and 2 is the subtitle.
                    // Each one that is set is passed to setText as a string resource id.
                    val titleRes = getResourceId(3, 0)
                    val subtitleRes =
                        getResourceId(2, 0)

                    // A missing attribute gives 0 and is skipped, so the layout's own text
                    // remains.
                    if (titleRes != 0) binding.textTitle.setText(titleRes)
                    if (subtitleRes != 0) binding.textSubTitle.setText(subtitleRes)

                } finally {
                    recycle()
                }
            }
        }
    }
}
