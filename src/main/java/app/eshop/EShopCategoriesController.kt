/*
 * Shows the store's categories in a list filled on each attach from ShopFiltersUseCase. Tapping a
 * row, or filters passed in the arguments, pushes the product list on this controller's router.
 * Injection happens in createView, so every later callback can use the injected fields.
 */
package app.eshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseController
import app.binding.EshopCategoriesBinding
import app.binding.ItemCategoryBinding
import app.home.HomeController
import app.language.ErrorMessageMapper
import app.services.SelectedFilters
import app.shop.filters.ShopFiltersUseCase
import app.store.product.EShopController
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.RouterFactory

/**
 * Root of the Store tab: the shop's categories. A category opens its product list
 * (EShopController) with the category as the device type; filters handed to the tab (a shop link)
 * open their product list at once.
 */
class EShopCategoriesController(bundle: Bundle? = null) : BaseController(bundle) {

    /**
     * Null filters leave nothing to open at once, and only the category list is shown.
     */
    constructor(filters: SelectedFilters?) : this(Bundle().apply { putParcelable(KEY_FILTERS, filters) })

    @Inject lateinit var shopFiltersUseCase: ShopFiltersUseCase
    @Inject lateinit var errorHandler: ErrorMessageMapper

    /**
     * Set in createView and used by onViewBound, the load callback and the adapter, so none of
     * them may run before createView.
     */
    private lateinit var binding: EshopCategoriesBinding
    /**
     * Cleared on each detach but not disposed, so it can take new loads on the next attach.
     */
    private val disposables = CompositeDisposable()

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = EshopCategoriesBinding.inflate(inflater, container, false)
        Tele2App.getAppComponent(container.context).inject(this)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The toggle only works when the parent is a HomeController; under any other parent a tap
        // does nothing.
        binding.buttonDrawerToggle.setOnClickListener { (parentController as? HomeController)?.openDrawer() }
        binding.eshopCategoriesToolbarTitleTextView.text = getString(R.string.store_title)
        binding.eshopCategoriesRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The filters are removed after their first use, so a view built again (for example on
        // return from the product list) does not push the product list a second time.
        args.getParcelable<SelectedFilters>(KEY_FILTERS)?.let { filters ->
            args.remove(KEY_FILTERS)
            openProducts(filters)
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // Each attach loads again and replaces the adapter. On failure the list keeps whatever
        // adapter it had, and the mapped error message is shown.
        disposables.add(shopFiltersUseCase.loadCategories()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ categories -> binding.eshopCategoriesRecyclerView.adapter = CategoriesAdapter(categories) },
                { e -> showError(e, errorHandler.toErrorMessage(e).message) }))
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        disposables.clear()
    }

    private fun openProducts(filters: SelectedFilters) {
        router.pushController(RouterFactory.createStackedRouter(EShopController(filters)))
    }

    private inner class CategoriesAdapter(private val categories: List<EShopCategory>) :
        RecyclerView.Adapter<CategoryHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CategoryHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
            val category = categories[position]
            holder.binding.root.text = category.label
            holder.binding.root.setOnClickListener {
                // Only the category's type is set, as the single entry of the first list; every
                // other filter is empty or null.
                openProducts(SelectedFilters(listOf(category.type), emptyList(), null, null, null, null))
            }
        }

        override fun getItemCount() = categories.size
    }

    private class CategoryHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val KEY_FILTERS = "key_filters"
    }
}
