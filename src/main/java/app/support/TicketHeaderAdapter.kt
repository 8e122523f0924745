/*
 * Shows exactly one header row with a title and a subtitle. Setting either property redraws the
 * whole adapter, so setting both, as the categories screen does on success, rebinds the row twice.
 */
package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TicketCreationMainHeaderBinding

class TicketHeaderAdapter : RecyclerView.Adapter<TicketHeaderAdapter.HeaderViewHolder>() {

    var title = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var subTitle = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = TicketCreationMainHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(
            title,
            subTitle
        )
    }

    /**
     * Always one row, even while both texts are still empty.
     */
    override fun getItemCount(): Int = 1

    //region ViewHolders
    class HeaderViewHolder(private val binding: TicketCreationMainHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind, so both texts are always replaced together.
         */
        fun bind(title: String, subTitle: String) {
            binding.textTitle.text = title
            binding.textSubTitle.text = subTitle
        }
    }
    //endregion
}
