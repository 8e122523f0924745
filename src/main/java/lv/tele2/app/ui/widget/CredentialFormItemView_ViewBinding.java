/*
 * Binding whose constructor looks up the title view with findRequiredViewAsType, which throws
 * IllegalStateException when that id is missing or holds another view type.
 */
package lv.tele2.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class CredentialFormItemView_ViewBinding implements Unbinder {
  public CredentialFormItemView_ViewBinding(CredentialFormItemView target, View source) {
    Tele2TextView titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Tele2TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
