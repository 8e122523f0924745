/*
 * Supplies a single header row above the ticket list, with create buttons, labels and a nested row
 * of status filter buttons. The owner sets hasTickets, showFiltersLabel and showCreateButton, and
 * each setter refreshes the adapter so bind recomputes which parts are visible. The filter adapter
 * passed in is attached to the nested RecyclerView with a wrapping flexbox layout, so the filters
 * flow onto new lines.
 */
package app.support2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.binding.SupportCenterHeaderBinding

class TicketListHeaderAdapter(
    private val filtersAdapter: TicketStatusFilterAdapter,
    private val onCreateClick: () -> Unit
) : RecyclerView.Adapter<TicketListHeaderAdapter.TicketListHeaderViewHolder>() {

    var hasTickets: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var showFiltersLabel: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defaults to true, unlike the other flags, so the create button shows before the owner sets
     * anything.
     */
    var showCreateButton: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketListHeaderViewHolder =
        TicketListHeaderViewHolder(
            SupportCenterHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: TicketListHeaderViewHolder, position: Int) =
        holder.bind(
            showCreateButton = this.showCreateButton,
            showFiltersLabel = this.showFiltersLabel,
            hasTickets = this.hasTickets,
            filtersAdapter = this.filtersAdapter,
            onCreateClick = this.onCreateClick
        )

    override fun getItemCount(): Int = 1

    class TicketListHeaderViewHolder(private val binding: SupportCenterHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            showCreateButton: Boolean,
            showFiltersLabel: Boolean,
            hasTickets: Boolean,
            filtersAdapter: TicketStatusFilterAdapter,
            onCreateClick: () -> Unit
        ) {
            // containerNoTickets and textTicketsLabel are always opposites: with
            // showCreateButton=true and hasTickets=false only the label shows, and in every other
            // case only the container shows.
            this.binding.containerNoTickets.visibility =
                if (!showCreateButton || hasTickets)
                    View.VISIBLE
                else
                    View.GONE
            this.binding.textTicketsLabel.visibility =
                if (showCreateButton && !hasTickets)
                    View.VISIBLE
                else
                    View.GONE
            this.binding.containerButtonCreate.visibility =
                if (showCreateButton)
                    View.VISIBLE
                else
                    View.GONE
            this.binding.textFiltersLabel.visibility =
                if (showFiltersLabel)
                    View.VISIBLE
                else
                    View.GONE

            // The same filter adapter instance and a new FlexboxLayoutManager are assigned on
            // every bind.
            this.binding.recyclerFilters.adapter = filtersAdapter
            this.binding.recyclerFilters.layoutManager =
                FlexboxLayoutManager(this.binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)

            this.binding.buttonCreate.setOnClickListener { onCreateClick() }
            // Both create buttons run the same callback.
            this.binding.buttonCreateNoTickets.setOnClickListener { onCreateClick() }
        }
    }
}
