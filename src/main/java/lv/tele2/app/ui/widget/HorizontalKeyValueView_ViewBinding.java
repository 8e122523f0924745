/*
 * Butter Knife binding that fills HorizontalKeyValueView's title and value fields and clears them
 * on unbind. A missing id or a mismatched type makes findRequiredViewAsType throw
 * IllegalStateException.
 */
package lv.tele2.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class HorizontalKeyValueView_ViewBinding implements Unbinder
{
  private HorizontalKeyValueView target;

  public HorizontalKeyValueView_ViewBinding(HorizontalKeyValueView target, View source)
  {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", Tele2TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.value_view, "field 'valueView'", Tele2TextView.class);
  }

  @Override
  public void unbind()
  {
    HorizontalKeyValueView target = this.target;
    // Guards against a repeated unbind once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.valueView = null;
  }
}
