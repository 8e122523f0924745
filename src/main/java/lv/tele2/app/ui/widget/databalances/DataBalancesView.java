/*
 * Panel that pages data balance buckets through a ViewPager with page indicators. It starts
 * hidden; on attach it registers with the injected presenter and calls refresh, and the presenter
 * answers through showDataBalance, which refills the adapter, resets to the first page and makes
 * the panel visible only when there are buckets. Swiping keeps the indicators and the adapter's
 * selected page in step, and errors go to the hosting Context, which must implement ViewContract.
 */
package lv.tele2.app.ui.widget.databalances;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PagerBinding;
import com.npdconcept.android.tele2.postpaid.R;
import databalance.DataBalancePagerAdapter;
import app.databalance.DataBalancePresenter;
import app.databalance.DataBalanceView;
import app.databalance.DataBalanceViewModel;
import app.events2.PageChangeListener;
import app.mvp.ViewContract;

import lv.tele2.app.Tele2App;

public class DataBalancesView extends ConstraintLayout implements DataBalanceView {

  /**
   * One adapter serves the view's whole life; showDataBalance refills it rather than creating a
   * new one.
   */
  private final DataBalancePagerAdapter adapter = new DataBalancePagerAdapter();
  private final PagerBinding binding;

  DataBalancePresenter presenter;

  public DataBalancesView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DataBalancesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.binding = PagerBinding.bind(inflate(getContext(), R.layout.widget_data_balances, this));

    if (!isInEditMode()) {
      Tele2App.getAppComponent(getContext()).inject(this);
    }

    // Hide the container by default.
    setVisibility(GONE);

    // Every page change is routed to selectPage, which updates both the indicators and the
    // adapter.
    binding.viewPager.addOnPageChangeListener(new PageChangeListener(this::selectPage));

    binding.viewPager.setAdapter(adapter);
  }

  private void selectPage(int position) {
    binding.pageIndicators.setCurrentPage(position);
    adapter.setSelectedPage(position);
  }

  @Override
  public boolean handleError(Throwable throwable, String text) {
    // The cast throws ClassCastException if the hosting Context does not implement ViewContract.
    return ((ViewContract)getContext()).showError(throwable, text);
  }

  @Override
  public void showDataBalance(DataBalanceViewModel viewModel) {
    adapter.setData(getContext(), viewModel);
    // Setting the same adapter again makes the ViewPager rebuild its pages from the new data.
    binding.viewPager.setAdapter(adapter);

    if (viewModel.getBucketBalances().isEmpty()) {
      // Hide the balances panel if there are no buckets to display.
      setVisibility(GONE);
    } else {
      // Don't show page indicators if only one page is needed to display all buckets.
      if (adapter.getCount() == 1) {
        binding.pageIndicators.setVisibility(GONE);
      } else {
        binding.pageIndicators.setVisibility(VISIBLE);
        binding.pageIndicators.setIndicatorCount(adapter.getCount());
        // Set explicitly because setCurrentItem(0) below may not fire a page change when the pager
        // is already on page 0; with 3 pages this shows 3 indicators with the first one selected.
        binding.pageIndicators.setCurrentPage(0);
      }

      binding.viewPager.setCurrentItem(0);
      setVisibility(VISIBLE);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (isInEditMode()) {
      return;
    }

    // Registering before refresh gives the presenter a view to deliver showDataBalance to.
    presenter.setValue(this);
    presenter.refresh();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (isInEditMode()) {
      return;
    }

    presenter.setValue(null);
  }
}
