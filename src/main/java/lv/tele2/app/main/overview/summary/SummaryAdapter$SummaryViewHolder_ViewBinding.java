/*
 * Binds the five views of one summary row to the view holder's fields, looking each one up by id
 * in the row's root view. unbind() nulls all five once, so a recycled holder stops referring to
 * its views; a repeat call throws.
 */
package lv.tele2.app.main.overview.summary;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class SummaryAdapter$SummaryViewHolder_ViewBinding implements Unbinder {
  private SummaryAdapter.SummaryViewHolder target;

  public SummaryAdapter$SummaryViewHolder_ViewBinding(SummaryAdapter.SummaryViewHolder target,
      View source) {
    this.target = target;

    // summaryItem is a plain View, so findRequiredView only checks that it exists; the other four
    // lookups also check that the view is a Tele2TextView.
    target.summaryItem = Utils.findRequiredView(source, R.id.summary_item, "field 'summaryItem'");
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.summary_name_text, "field 'textViewName'", Tele2TextView.class);
    target.summaryPrice = Utils.findRequiredViewAsType(source, R.id.summary_price, "field 'summaryPrice'", Tele2TextView.class);
    target.quantityValue = Utils.findRequiredViewAsType(source, R.id.quantity_value, "field 'quantityValue'", Tele2TextView.class);
    target.amountValue = Utils.findRequiredViewAsType(source, R.id.amount_value, "field 'amountValue'", Tele2TextView.class);
  }

  @Override
  public void unbind() {
    SummaryAdapter.SummaryViewHolder target = this.target;
    // After the first call the target is null, so any later unbind() fails here, before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the row's views be collected even while the holder object is
    // still referenced.
    target.summaryItem = null;
    target.textViewName = null;
    target.summaryPrice = null;
    target.quantityValue = null;
    target.amountValue = null;
  }
}
