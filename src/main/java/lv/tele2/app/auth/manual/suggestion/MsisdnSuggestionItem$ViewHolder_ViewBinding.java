/*
 * Looks up the row's R.id.title view as a Tele2TextView through ButterKnife's required lookup,
 * which throws if that id is absent or the view has another type.
 */
package lv.tele2.app.auth.manual.suggestion;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class MsisdnSuggestionItem$ViewHolder_ViewBinding implements Unbinder {

  public MsisdnSuggestionItem$ViewHolder_ViewBinding(MsisdnSuggestionItem$ViewHolder target,
      View source) {
    Tele2TextView titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", Tele2TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
