/*
 * Butter Knife binding for CreditLayoutView that assigns its title, entity and next indicator
 * fields from the source view and nulls them on unbind. A missing id or a mismatched view type
 * makes findRequiredViewAsType throw IllegalStateException, naming the quoted field.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class CreditLayoutView_ViewBinding implements Unbinder {
  private CreditLayoutView target;

  public CreditLayoutView_ViewBinding(CreditLayoutView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", Tele2TextView.class);
    target.entityView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.entity, "field 'entityView'", Tele2TextView.class);
    target.nextIndicatorView = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.next_indicator, "field 'nextIndicatorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreditLayoutView target = this.target;
    // unbind works once only; target is nulled below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.entityView = null;
    target.nextIndicatorView = null;
  }
}
