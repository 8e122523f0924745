/*
 * Shows ticket messages in a RecyclerView, using the left layout for messages whose isOwn is false
 * and the right layout where it is true. getItemViewType maps isOwn to 1 or 0, onCreateViewHolder
 * inflates by that number, and onBindViewHolder dispatches on the holder class. Only left-layout
 * rows get unread highlighting. Links in message text go to onLinkClicked together with the
 * message's sub type. setMessages replaces the whole list and redraws every row.
 */
package app.ticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupportMessageLeftBinding
import app.binding.SupportMessageRightBinding
import app.common.linkifyUrls
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.customersupport.TicketMessageItem

/**
 * onLinkClicked receives the tapped URL and the sub type of the message that contained it.
 */
class TicketMessageAdapter(val onLinkClicked: (String, TicketMessageItem.SubType) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Internal copy of the items, changed only through setMessages.
     */
    private val messages = mutableListOf<TicketMessageItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 comes from isOwn being false, so those rows get the left layout.
        return if (viewType == 0 ) {
            val binding = SupportMessageLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            OwnMessageViewHolder(binding)
        } else {
            val binding = SupportMessageRightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            OtherMessageViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (holder) {
            is OtherMessageViewHolder -> holder.bind(message)
            is OwnMessageViewHolder -> holder.bind(message, !message.isRead)
        }
    }

    override fun getItemCount() = messages.size

    override fun getItemViewType(position: Int) = if (messages[position].isOwn) 1 else 0

    inner class OwnMessageViewHolder(private val binding: SupportMessageLeftBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TicketMessageItem, isHighlighted: Boolean) {
            with(binding) {
                title.text = root.context.getString(item.titleRes)
                subtitle.text = item.dateStamp
                // Hides the date line when dateStamp is empty, so no blank gap remains.
                subtitle.isVisible = subtitle.text.isNotEmpty()

                textDetails.setTextWithHtml(item.parsedComment, true)
                // Highlighted rows get the blue bordered card; others get the plain border.
                val background = if (isHighlighted) {
                    R.drawable.card_background_bordered_blue
                } else {
                    R.drawable.card_background_bordered
                }

                textDetails.linkifyUrls {
                    onLinkClicked(it, item.subType)
                }
                // The background and the newMessage marker are set on every bind, because recycled
                // holders keep the previous row's state.
                contentContainer.background = ResourcesCompat.getDrawable(root.resources, background, root.context.theme)
                newMessage.isGone = !isHighlighted
            }
        }
    }

    inner class OtherMessageViewHolder(private val binding: SupportMessageRightBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows bound here are never highlighted and keep their layout's default background.
         */
        fun bind(item: TicketMessageItem) {
            with(binding) {
                textTitle.text = root.context.getString(item.titleRes)
                textSubtitle.text = item.dateStamp
                textSubtitle.isVisible = textSubtitle.text.isNotEmpty()

                textDetails.setTextWithHtml(item.parsedComment, true)
                textDetails.linkifyUrls {
                    onLinkClicked(it, item.subType)
                }
            }
        }
    }

    /**
     * Copies the items, so later changes to the passed list don't show until the next call;
     * notifyDataSetChanged rebinds all rows without item animations.
     */
    fun setMessages(items: List<TicketMessageItem>) {
        messages.clear()
        messages.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        const val ITEM_SPACING = 8
    }
}
