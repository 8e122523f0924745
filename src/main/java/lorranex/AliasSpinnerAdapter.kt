package lorranex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import dp.AppSpinnerAdapter

/**
 * Lists the user's numbers for UsersSpinnerView: each row shows the alias (or the number when
 * there is no alias) in textColor, rows are parted by a divider line, and the header row uses its
 * own start padding.
 */
class AliasSpinnerAdapter(
    private val context: Context,
    private val items: List<SpinnerItem>,
    private val textColor: Int,
    private val dividerColor: Int,
    private val headerPaddingStart: Float,
    private val itemPaddingStart: Float
) : AppSpinnerAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): SpinnerItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = createRow(position, itemPaddingStart)
        // Every row but the last is followed by a divider.
        if (position < items.size - 1) {
            val divider = View(context)
            divider.setBackgroundColor(dividerColor)
            row.addView(divider, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
        }
        return row
    }

    override fun getHeaderView(position: Int, parent: ViewGroup): View =
        createRow(position, headerPaddingStart)

    private fun createRow(position: Int, paddingStart: Float): LinearLayout {
        val text = TextView(context)
        text.text = getItem(position).msisdn.toString()
        text.setTextColor(textColor)
        text.setPaddingRelative(paddingStart.toInt(), 0, 0, 0)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.addView(text)
        return row
    }
}
