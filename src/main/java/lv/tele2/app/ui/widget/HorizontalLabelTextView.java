/*
 * A LinearLayout with a label and a title view; setValueText changes only the title view.
 */
package lv.tele2.app.ui.widget;

import android.widget.LinearLayout;

import butterknife.BindView;
import com.npdconcept.android.tele2.postpaid.R;

public class HorizontalLabelTextView extends LinearLayout {
  @BindView(R.id.labelView) Tele2TextView labelView;
  @BindView(R.id.titleView) Tele2TextView titleView;

  public void setValueText(String text) {

    // Writes to titleView, not labelView, so the label stays as laid out.
    titleView.setText(text);
  }

  protected HorizontalLabelTextView() {
    super(null);
  }
}
