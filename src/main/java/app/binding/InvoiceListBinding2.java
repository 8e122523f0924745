/*
 * Binds a screen layout that nests three included sub-layouts alongside its own toolbar, tabs,
 * scroll view and bill view. inflate inflates the layout and passes the root to bind. bind finds
 * each child by id, and for each included layout it finds that layout's root view and hands it to
 * the matching binding type's own bind. The first missing id aborts with a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.invoices.InvoiceBillView;

public final class InvoiceListBinding2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named appBar here but bound from the appBarLayout id, so the field name and the id differ.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final InvoiceBillView billView;

  /**
   * These fields are nested bindings rather than views; each wraps the root of an included layout
   * and is built while this binding is built.
   */
  @NonNull
  public final InvoiceListBinding includeInvoiceList;

  @NonNull
  public final InvoiceChartBinding includeInvoiceStatistics;

  @NonNull
  public final InvoiceEmptyListBinding includePlaceholder;

  @NonNull
  public final Tele2NestedScrollView nestedScrollView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound from an id whose name differs from this field's name.
   */
  @NonNull
  public final Tele2Toolbar toolbar;

  private InvoiceListBinding2(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull InvoiceBillView billView, @NonNull InvoiceListBinding includeInvoiceList,
      @NonNull InvoiceChartBinding includeInvoiceStatistics,
      @NonNull InvoiceEmptyListBinding includePlaceholder,
      @NonNull Tele2NestedScrollView nestedScrollView, @NonNull TabLayout tabLayout,
      @NonNull Tele2Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.billView = billView;
    this.includeInvoiceList = includeInvoiceList;
    this.includeInvoiceStatistics = includeInvoiceStatistics;
    this.includePlaceholder = includePlaceholder;
    this.nestedScrollView = nestedScrollView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, and attaching happens below
    // so the binding still wraps that root; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.controller_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceListBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the block can name the first
    // one that failed.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.billView;
      InvoiceBillView billView = (InvoiceBillView) ViewBindings.findChildViewById(rootView, id);
      if (billView == null) {
        break missingId;
      }

      id = R.id.includeInvoiceList;
      // Each included layout is found as a plain View under the include's id, then bound by its
      // own type.
      View includeInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (includeInvoiceList == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws surfaces before
      // this method has checked the remaining ids.
      InvoiceListBinding binding_includeInvoiceList = InvoiceListBinding.bind(includeInvoiceList);

      id = R.id.includeInvoiceStatistics;
      View includeInvoiceStatistics = ViewBindings.findChildViewById(rootView, id);
      if (includeInvoiceStatistics == null) {
        break missingId;
      }
      InvoiceChartBinding binding_includeInvoiceStatistics = InvoiceChartBinding.bind(includeInvoiceStatistics);

      id = R.id.includePlaceholder;
      View includePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (includePlaceholder == null) {
        break missingId;
      }
      InvoiceEmptyListBinding binding_includePlaceholder = InvoiceEmptyListBinding.bind(includePlaceholder);

      id = R.id.nestedScrollView;
      Tele2NestedScrollView nestedScrollView = (Tele2NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child and nested binding succeeds.
      return new InvoiceListBinding2((LinearLayout) rootView, appBar, billView,
          binding_includeInvoiceList, binding_includeInvoiceStatistics, binding_includePlaceholder,
          nestedScrollView, tabLayout, toolbar);
    }
    // Resolves the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
