package app.address.step

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AttachmentItemBinding

class AttachmentsAdapter(
    private val onDeletedListener: (Attachment) -> Unit
) : RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>() {

    private var items = mutableListOf<Attachment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AttachmentItemBinding.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onDeletedListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list, and with no per-item diff every row is redrawn.
     */
    fun setItems(newItems: List<Attachment>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeItem(item: Attachment) {
        // indexOf gives -1 when the item is already gone, such as on a repeated tap, so nothing is
        // removed or notified then.
        val index = items.indexOf(item).takeIf { it >= 0 } ?: return

        items.removeAt(index)
        notifyItemRemoved(index)
    }

    inner class AttachmentViewHolder(
        private val binding: AttachmentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Attachment, onDeleteClickListener: (Attachment) -> Unit) {
            binding.removeButton.setOnClickListener {
                // The row is removed here before the listener runs, so the list shrinks without a
                // new setItems call.
                removeItem(item)
                onDeleteClickListener(item)
            }

            binding.titleText.text = item.title
        }

    }
}
