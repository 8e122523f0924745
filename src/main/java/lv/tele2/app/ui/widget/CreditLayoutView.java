/*
 * A LinearLayout row with a title, an entity text and a next indicator. It forwards its enabled
 * state to both text views.
 */
package lv.tele2.app.ui.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.npdconcept.android.tele2.postpaid.R;

public class CreditLayoutView extends LinearLayout
{

  @BindView(R.id.title)
  Tele2TextView titleView;

  @BindView(R.id.entity)
  Tele2TextView entityView;

  @BindView(R.id.next_indicator)
  ImageView nextIndicatorView;

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // Only the two text views follow the enabled state; the next indicator keeps its own.
    titleView.setEnabled(enabled);
    entityView.setEnabled(enabled);
  }

  public void setEntityText(String text)
  {
    entityView.setText(text);
  }

  protected CreditLayoutView()
  {
    super(null);
  }
}
