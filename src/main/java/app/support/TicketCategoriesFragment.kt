/*
 * Shows ticket categories as one header row followed by one row per category, driven by the
 * categories view model's state. On view creation it injects dependencies, gets the view model
 * from a store tied to this controller, inflates the binding, then wires the adapters and the
 * state observer. LoadingState calls onHide, while Success and Error both call onShow; only
 * Success fills the header and category rows, so an error leaves the previous rows in place.
 * Tapping a category pushes a stacked router holding a ticket step controller for it.
 */
package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.step.TicketStepController
import app.base.BaseDialogController
import app.binding.TicketCreationMainBinding
import app.support.TicketCategoriesViewModel.CategoriesState
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.RouterFactory

class TicketCategoriesFragment : BaseDialogController() {

    @Inject lateinit var viewModelFactory: TicketViewModelFactory

    private lateinit var viewModel: TicketCategoriesViewModel
    private var binding: TicketCreationMainBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null then.
     */
    private val getBinding: TicketCreationMainBinding
        get() = binding!!

    private lateinit var adapterCategories: TicketStepsAdapter
    private lateinit var adapterHeader: TicketHeaderAdapter
    private lateinit var concatAdapter: ConcatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection must run first, since the factory used on the next line is an injected field.
        Tele2App.getAppComponent(activity).inject(this)

        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory).get(TicketCategoriesViewModel::class.java)

        binding = TicketCreationMainBinding.inflate(inflater, container, false)
        setupViews()
        return getBinding.root
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Drops the binding so this controller stops holding the destroyed view.
        binding = null
    }

    private fun setupViews() {
        with(getBinding) {
            // A null nextStep is passed on as an empty string; the title is passed unchanged.
            adapterCategories = TicketStepsAdapter { category ->
                router.pushController(
                    RouterFactory.createStackedRouter(
                        TicketStepController(
                            category.nextStep ?: "", category.title
                        )
                    )
                )
            }
            adapterHeader = TicketHeaderAdapter()
            // The header adapter comes first, so its single row sits at position zero above the
            // categories.
            concatAdapter = ConcatAdapter(adapterHeader, adapterCategories)

            recycler.adapter = concatAdapter
            recycler.layoutManager = LinearLayoutManager(activity)

            viewModel.getState().observe(this@TicketCategoriesFragment, Observer { state ->
                when (state) {
                    CategoriesState.LoadingState -> {
                        onHide()
                    }
                    is CategoriesState.Success -> {
                        onShow()
                        adapterCategories.items = state.categories.items
                        adapterHeader.title = state.categories.title
                        adapterHeader.subTitle = state.categories.subTitle
                    }
                    is CategoriesState.Error -> {
                        onShow()
                    }
                }
            })
        }
    }
}
