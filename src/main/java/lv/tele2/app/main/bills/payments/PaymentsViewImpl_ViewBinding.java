/*
 * Finds the payments list RecyclerView by id in the source view, checks its type and assigns it to
 * the target. unbind sets that field to null and drops the target reference.
 */
package lv.tele2.app.main.bills.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

public class PaymentsViewImpl_ViewBinding implements Unbinder {
  private PaymentsViewImpl target;

  public PaymentsViewImpl_ViewBinding(PaymentsViewImpl target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.payments_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentsViewImpl target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
