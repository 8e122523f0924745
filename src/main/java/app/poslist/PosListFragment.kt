/*
 * Search screen for points of sale. The list it receives is also stored in its bundle, so the
 * screen can be rebuilt from that bundle. On attach, it gives the full list to the presenter,
 * attaches itself as the presenter's view and builds the adapter. Each change to the search text
 * runs the presenter's filter, and the result returns through showPosList into the adapter.
 * Tapping a row or the show-all button hides the keyboard and pushes a map screen with the chosen
 * list or the full list. The binding exists only from createView until onDestroyView.
 */
package app.poslist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.PosListBinding
import app.poslist2.PosMapFragment
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.utils.KeyboardUtils
import lv.tele2.app.utils.RouterFactory

class PosListFragment : BaseController, PosListView, PosListAdapterCommunicator {
    companion object {
        private const val BUNDLE_KEY_POSES = "BUNDLE_KEY_POSES"

        /**
         * Each array element is cast to PosListResponseEntity; a missing key gives an empty list.
         */
        fun fromBundle(bundle: Bundle): List<PosListResponseEntity> =
                bundle.getParcelableArray(BUNDLE_KEY_POSES)?.map { it as PosListResponseEntity }
                        ?: emptyList()

        fun toBundle(posList: List<PosListResponseEntity>): Bundle {
            val bundle = Bundle()
            bundle.putParcelableArray(
                    BUNDLE_KEY_POSES,
                    posList.toTypedArray()
            )
            return bundle
        }
    }

    // Restores the list stored by toBundle
    constructor(bundle: Bundle) : this(fromBundle(bundle))

    /**
     * The list goes into the superclass bundle and into the field, so the bundle constructor can
     * later rebuild the same list.
     */
    constructor(posList: List<PosListResponseEntity>) :
            super(toBundle(posList)) {
        this.posList = posList
    }

    private var _binding: PosListBinding? = null
    private val posList: List<PosListResponseEntity>

    @Inject
    lateinit var presenter: PosListSearchPresenter

    private lateinit var adapter: PosListAdapter

    /**
     * Throws if read before createView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The presenter is injected here, so onViewAttached depends on createView having run
        // first.
        Tele2App.getAppComponent(activity).inject(this)
        // The window is resized when the soft keyboard opens, so the list is not hidden behind it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        _binding = PosListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun SetupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity)
        adapter = PosListAdapter()
        adapter.posListAdapterCommunicator = this
        binding.recyclerPosList.layoutManager = linearLayoutManager
        binding.recyclerPosList.adapter = adapter
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        with(presenter) {
            // The full list goes to the presenter before the view is attached, so any filtering
            // works on this screen's entries.
            setPosList(this@PosListFragment.posList)
            attachView(this@PosListFragment)
        }
        // The adapter must exist before showPosList runs; the first filter call, at the end of
        // this method, comes after this line.
        SetupRecyclerView()
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change filters again; empty text makes the presenter show the whole
                // list.
                presenter.applyFilter(sequence.toString())
            }
        })
        binding.searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // Enter or the "done" action only hides the keyboard
        binding.searchEditText.setOnEditorActionListener { textView, actionId, event ->
            with(binding) {
                // && binds tighter than ||, so the done action matches even when event is null.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboardFrom(activity, searchEditText)
                    true
                } else {
                    false
                }
            }

        }
        // Tapping the background closes the keyboard.
        binding.posListLinearLayout.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity)
        }
        binding.showAllPosButton.setOnClickListener {
            confirm(posList)
        }
        // Applies the text already in the field, so a search that survives a reattach shows
        // filtered results at once.
        presenter.applyFilter(binding.searchEditText.text.toString())
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        _binding = null
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        binding.showAllPosButton.setOnClickListener(null)
    }

    override fun showPosList(posList: List<PosListResponseEntity>) {
        adapter.setPosList(posList)
    }

    override fun confirm(posList: List<PosListResponseEntity>) {
        KeyboardUtils.hideKeyboardFrom(activity, binding.searchEditText)
        // The map screen gets the confirmed list, which holds either the one tapped entry or all
        // entries.
        router.pushController(RouterFactory.createStackedRouter(
                PosMapFragment(posList)
        ))
    }
}
