/*
 * Binds a LinearLayout list section made of an info block and a RecyclerEmptyView, using bind on
 * an already inflated view. container and rootView hold the same root object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.RecyclerEmptyView;

import androidx.viewbinding.ViewBindings;

public final class InvoiceListBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final InfoBlockView infoBlockInvoices;

  public final RecyclerEmptyView recyclerView;

  private InvoiceListBinding(LinearLayout rootView, LinearLayout container,
      InfoBlockView infoBlockInvoices, RecyclerEmptyView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.infoBlockInvoices = infoBlockInvoices;
    this.recyclerView = recyclerView;
  }

  public static InvoiceListBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Cast first instead of looked up, since findChildViewById searches only descendants. A root
      // of another type throws ClassCastException before either child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.infoBlockInvoices;
      InfoBlockView infoBlockInvoices = (InfoBlockView) ViewBindings.findChildViewById(rootView, id);
      if (infoBlockInvoices == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerEmptyView recyclerView = (RecyclerEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new InvoiceListBinding((LinearLayout) rootView, container, infoBlockInvoices,
          recyclerView);
    }
    // id is R.id.infoBlockInvoices when that view is absent, and R.id.recyclerView otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
