/*
 * Binds store product items to cards in a RecyclerView. Setting items diffs the new list against
 * the old one. Each holder's bind first resets the card's constraints, then fills in texts,
 * images, badges and colour swatches, and sends the product URL to the callback when the details
 * button is clicked.
 */
package app.store.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.npdconcept.android.tele2.postpaid.R
import kotlin.properties.Delegates
import app.binding.EshopProductBinding
import app.ui.filter.diffAndDispatch

class EShopProductsAdapter(private val context: Context,
                           private val onMoreDetailsClicked: (url: String) -> Unit)
    : RecyclerView.Adapter<EShopProductsAdapter.ProductViewHolder>() {

    // Every new list is diffed against the old one and the changes dispatched to the adapter
    var items: List<ProductListItem> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        diffAndDispatch(oldItems, newItems, ProductItemsComparator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(EshopProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    private fun applyConstraints(binding: EshopProductBinding, product: ProductListItem) = binding.run {
        val constraintSet = ConstraintSet()
        // The first bind of each card stores a snapshot of its layout as inflated in a tag, and
        // later binds start from it. Cloning the current layout instead would keep a TOP
        // constraint cleared for an earlier item. productRoot must be a ConstraintLayout.
        val initialSet = productRoot.getTag(R.id.e_shop_product_monthly_price_constraint_layout) as? ConstraintSet
            ?: ConstraintSet().apply { clone(productRoot) }
                .also { productRoot.setTag(R.id.e_shop_product_monthly_price_constraint_layout, it) }
        constraintSet.clone(initialSet)
        // The monthly price block loses its top constraint only when both flags are false;
        // has5G=false with hasEsim=true keeps it.
        if (!product.has5G && !product.hasEsim) {
            constraintSet.clear(R.id.e_shop_product_monthly_price_constraint_layout, ConstraintSet.TOP)
        }
        constraintSet.applyTo(productRoot)
    }

    /**
     * Items match only when they are equal by ==, so any changed field makes them differ.
     */
    private object ProductItemsComparator : (ProductListItem, ProductListItem) -> Boolean {
        override fun invoke(old: ProductListItem, new: ProductListItem) = old == new
    }

    inner class ProductViewHolder(private val binding: EshopProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductListItem) = with(binding) {
            // First, as the saved constraint set also puts back the visibilities of the first
            // item bound, which the lines below set anew.
            applyConstraints(binding, item)

            Glide.with(context).load(item.imageUrl).placeholder(R.drawable.ic_devices)
                .into(productImage)

            manufacturerView.text = item.manufacturer
            modelView.text = item.model
            // The month label hides for an empty monthly price, and the old price shows only for
            // non-empty HTML.
            monthView.isVisible = item.monthlyPrice.isNotEmpty()
            currentMonthlyPriceView.text = item.monthlyPrice
            monthlyPriceView.isVisible = item.oldMonthlyPriceHtml.isNotEmpty()
            monthlyPriceView.text = HtmlCompat.fromHtml(item.oldMonthlyPriceHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
            fullPriceView.text = HtmlCompat.fromHtml(item.fullPriceHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)

            moreDetailsButton.setOnClickListener { onMoreDetailsClicked(item.productUrl) }

            giftBadgeView.isVisible = item.hasGift
            giftImageView.isVisible = item.hasGift
            // For a card without a gift, the gift image is only hidden and nothing new is loaded
            // into it.
            if (item.hasGift) {
                Glide.with(giftImageView.context).load(item.giftImageUrl).into(giftImageView)
            }

            // Holders are reused, so without this a card would keep the swatches of the item bound
            // before.
            productColorsWrapper.removeAllViews()
            val colors = item.colors
            val allColors = item.colorsMatrix
            if (allColors != null && colors != null) {
                // Swatches follow colorsMatrix order and need a non-empty hex code: a matrix [A
                // #000, B without hex, C #fff] with colors [C, B] gives one swatch, for C.
                for (productColor in allColors) {
                    if (colors.contains(productColor.code)) {
                        productColor.hexCode?.let {
                            if (it.isNotEmpty()) {
                                val productItemView = ProductItemView(context)
                                productItemView.setColor(it)
                                productColorsWrapper.addView(productItemView)
                            }
                        }
                    }
                }
            }

            discountBadgeView.isVisible = item.isHotOffer

            // INVISIBLE keeps the separator's space when only one of the two flags is set, while
            // productImageView below is GONE and takes no space.
            binding.esim5gSeparator.visibility = if (item.has5G && item.hasEsim) View.VISIBLE else View.INVISIBLE
            binding.esimImageView.isVisible = item.hasEsim
            binding.productImageView.visibility = if (item.has5G) View.VISIBLE else View.GONE
        }
    }

}
