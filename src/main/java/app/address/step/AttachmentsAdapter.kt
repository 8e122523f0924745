/*
 * RecyclerView adapter that lists file attachments by title and lets each row delete itself. A
 * remove click first drops the item from the adapter's own list and then reports it to the owner's
 * listener, so the owner does not need to call setItems again to update the rows.
 */
package app.address.step

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileAttachmentItemBinding

class AttachmentsAdapter(
    private val onDeletedListener: (FileAttachment) -> Unit
) : RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder>() {

    private var items = mutableListOf<FileAttachment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = FileAttachmentItemBinding.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onDeletedListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<FileAttachment>) {
        // Copies newItems into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter until setItems is called again.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun removeItem(item: FileAttachment) {
        // indexOf compares with equals and finds the first match. An item that is no longer in the
        // list returns without any change or notification.
        val index = items.indexOf(item).takeIf { it >= 0 } ?: return

        items.removeAt(index)
        notifyItemRemoved(index)
    }

    inner class AttachmentViewHolder(
        private val binding: FileAttachmentItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FileAttachment, onDeleteClickListener: (FileAttachment) -> Unit) {
            binding.removeButton.setOnClickListener {
                removeItem(item)
                onDeleteClickListener(item)
            }

            binding.titleText.text = item.title
        }

    }
}
