package lv.tele2.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import y3.c_2;

public class HorizontalKeyValueView_ViewBinding implements Unbinder
{
  private HorizontalKeyValueView target;

  /**
   * Binds title and value views by ID; unbind clears them.
   */
  public HorizontalKeyValueView_ViewBinding(HorizontalKeyValueView target, View source)
  {
    this.target = target;

    target.titleView = c_2.d(source, R.id.title_view, "field 'titleView'", Tele2TextView.class);
    target.valueView = c_2.d(source, R.id.value_view, "field 'valueView'", Tele2TextView.class);
  }

  @Override
  public void unbind()
  {
    HorizontalKeyValueView target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.valueView = null;
  }
}
