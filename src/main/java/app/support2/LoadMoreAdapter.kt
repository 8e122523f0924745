/*
 * Supplies a single footer row for a RecyclerView list, holding a load-more button, a loading
 * animation and a read-more button. The owner sets isLoading and hasMore, and each setter
 * refreshes the adapter so the footer rebinds. bind works out the visibility of the button and the
 * animation from both flags. The two constructor callbacks are attached to the buttons on every
 * bind.
 */
package app.support2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SupportCenterFooterBinding

class LoadMoreAdapter(
    private val onLoadClickListener: () -> Unit,
    private val onReadMoreClickListener: () -> Unit
) : RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {

    var isLoading: Boolean = false
        set(value) {
            field = value
            // getItemCount is always 1, so a full refresh rebinds only the footer; without it the
            // footer would keep stale visibility.
            notifyDataSetChanged()
        }

    var hasMore: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder =
        LoadMoreViewHolder(
            SupportCenterFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) =
        holder.bind(
            hasMore = this.hasMore,
            isLoading = this.isLoading,
            onLoadClickListener = this.onLoadClickListener,
            onReadMoreClickListener = this.onReadMoreClickListener
        )

    /**
     * Exactly one row is always present, even when hasMore is false; only its contents hide.
     */
    override fun getItemCount(): Int = 1

    class LoadMoreViewHolder(private val binding: SupportCenterFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            hasMore: Boolean,
            isLoading: Boolean,
            onLoadClickListener: () -> Unit,
            onReadMoreClickListener: () -> Unit
        ) {
            // The button shows only when more exists and nothing is loading, e.g. hasMore=true,
            // isLoading=false; while loading, the animation takes its place.
            this.binding.loadMoreButton.visibility =
                if (!isLoading && hasMore) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            this.binding.loaderAnimation.visibility =
                if (isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            this.binding.loadMoreButton.setOnClickListener { onLoadClickListener() }
            // readMoreButton's visibility is never set here, so it stays as the layout defines it.
            this.binding.readMoreButton.setOnClickListener { onReadMoreClickListener() }
        }
    }
}
