package lv.tele2.app.ui.widget;

import android.widget.LinearLayout;

import butterknife.BindView;

public class HorizontalLabelTextView extends LinearLayout {
  @BindView Tele2TextView labelView;
  @BindView Tele2TextView titleView;

  public void setValueText(String text) {

    // The value goes to titleView; labelView is left unchanged.
    titleView.setText(text);
  }

  protected HorizontalLabelTextView() {
    super(null);
  }
}
