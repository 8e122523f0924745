package databalance

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.databalance.DataBalanceViewModel
import app.lordelio.LordeLioView
import lv.tele2.app.entities.bucketbalances.LordeLio

/**
 * One page per data bucket of the overview's balances pager; each page is a LordeLioView. The
 * page that becomes selected re-runs its percentage animation.
 */
class DataBalancePagerAdapter : PagerAdapter() {

    private var balances: List<LordeLio> = emptyList()
    private var messageVisible = false
    private val pages = SparseArray<LordeLioView>()

    fun setData(context: Context, viewModel: DataBalanceViewModel) {
        balances = viewModel.bucketBalances
        messageVisible = viewModel.isMessageViewVisible
        notifyDataSetChanged()
    }

    fun setSelectedPage(position: Int) {
        pages.get(position)?.refreshPercent()
    }

    override fun getCount(): Int = balances.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LordeLioView(container.context)
        page.showLordeLio(balances[position], messageVisible)
        container.addView(page)
        pages.put(position, page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        pages.remove(position)
    }

    // Pages are rebuilt whenever the data changes.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
