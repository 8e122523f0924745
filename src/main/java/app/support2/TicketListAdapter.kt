/*
 * Shows support tickets as RecyclerView rows, backed by the adapter's own list. replaceItems swaps
 * the whole list and refreshes everything, while addItems appends a page and announces only the
 * inserted range. Each row is bound from a SupportTicketItem, taking text, read or unread colours,
 * fonts and background from the item's computed properties. Clicking a row passes its item to the
 * constructor callback.
 */
package app.support2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupportTicketBinding
import lv.tele2.app.utils.ViewUtils

class TicketListAdapter(
    private val onClickListener: (SupportTicketItem) -> Unit
) : RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {

    /**
     * Both replaceItems and addItems copy the caller's elements into this list, so later changes
     * to the passed list do not reach the adapter.
     */
    private val items = mutableListOf<SupportTicketItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(
            SupportTicketBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) =
        holder.bind(this.items[position], this.onClickListener)

    override fun getItemCount(): Int = this.items.size

    fun replaceItems(items: List<SupportTicketItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items: List<SupportTicketItem>) {
        // The old size is read before adding because it is the first new position; e.g. 20 rows
        // plus 10 new ones gives notifyItemRangeInserted(20, 10).
        val size = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(
            size,
            items.size
        )
    }

    class TicketViewHolder(private val binding: SupportTicketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SupportTicketItem, onClickListener: (SupportTicketItem) -> Unit) {
            val context = this.binding.root.context

            this.binding.textSource.setText(context.getString(item.sourceStringRes))
            this.binding.textComment.setText(item.comment)
            // The comment text is coloured with typeColorRes and the date with sourceColorRes.
            this.binding.textComment.setTextColor(
                ResourcesCompat.getColor(
                    this.binding.root.resources,
                    item.typeColorRes,
                    context.theme
                )
            )
            this.binding.textDate.setText(item.dateString)
            this.binding.textDate.setTextColor(
                ResourcesCompat.getColor(
                    this.binding.root.resources,
                    item.sourceColorRes,
                    context.theme
                )
            )
            this.binding.textStatus.visibility =
                if (item.isStatusVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Status text and badge are set only when visible, so a recycled view keeps the
            // previous row's values, hidden.
            if (item.isStatusVisible) {
                this.binding.textStatus.setText(context.getString(item.status.textStringRes))
                this.binding.textStatus.background =
                    ResourcesCompat.getDrawable(
                        this.binding.root.resources,
                        item.status.backgroundRes,
                        context.theme
                    )
            }
            this.binding.root.setOnClickListener { onClickListener(item) }
            this.binding.root.background =
                ResourcesCompat.getDrawable(
                    this.binding.root.resources,
                    item.backgroundRes,
                    context.theme
                )
            // Padding of 16dp horizontally and 24dp vertically is set after the background,
            // because assigning a background drawable can change a view's padding.
            this.binding.root.apply {
                setPadding(
                    ViewUtils.dpToPx(context, 16),
                    ViewUtils.dpToPx(context, 24),
                    ViewUtils.dpToPx(context, 16),
                    ViewUtils.dpToPx(context, 24)
                )
            }
            // For an unread ticket exactly one new-message label shows: textNewMessage when the
            // status is visible and textNewMessageNoStatus when it is not. Both hide for read
            // tickets.
            this.binding.textNewMessage.visibility =
                if (!item.isRead && item.isStatusVisible)
                    View.VISIBLE
                else
                    View.GONE
            this.binding.textNewMessageNoStatus.visibility =
                if (!item.isRead && !item.isStatusVisible)
                    View.VISIBLE
                else
                    View.GONE
            // The title shows the type string resource rather than item.title, and it hides when
            // that string is empty.
            this.binding.textTitle.setText(context.getString(item.typeStringRes))
            this.binding.textTitle.visibility =
                if (this.binding.textTitle.text.isNotEmpty())
                    View.VISIBLE
                else
                    View.GONE
            this.binding.textTitle.setTextColor(
                ResourcesCompat.getColor(
                    this.binding.root.resources,
                    item.titleColorRes,
                    context.theme
                )
            )
            this.binding.textTitle.typeface =
                ResourcesCompat.getFont(context, item.titleFontRes)
            // The serial number copies the title's resolved colour and typeface, so these lines
            // must come after the title is styled.
            this.binding.textSerialNo.setTextColor(this.binding.textTitle.currentTextColor)
            this.binding.textSerialNo.setText(item.srNumber)
            this.binding.textSerialNo.typeface = binding.textTitle.typeface
        }

        companion object
    }
}
