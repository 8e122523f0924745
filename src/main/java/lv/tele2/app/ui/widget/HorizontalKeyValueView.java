/*
 * A horizontal title and value pair inflated from widget_horizontal_key_value_view. The
 * constructor binds both text views and then sets them from attributes: the title from a resource
 * id and the value from a literal string. setValueText replaces the value later.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;


public class HorizontalKeyValueView extends LinearLayout
{

  @BindView(R.id.title_view)
  Tele2TextView titleView;

  @BindView(R.id.value_view)
  Tele2TextView valueView;

  public HorizontalKeyValueView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public HorizontalKeyValueView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);

    inflate(getContext(), R.layout.widget_horizontal_key_value_view, this);
    // Binding must come before readAttributes, which writes to both views.
    ButterKnife.bind(this, this);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalKeyValueView, 0, 0);
    try {
      // When index 0 is not set, -1 is passed on to setTextRes.
      titleView.setTextRes(a.getResourceId(0, -1));
      // The value comes from a literal string at index 1 and may be null when the attribute is
      // absent.
      valueView.setTextRes(a.getString(1));
    } finally {
      a.recycle();
    }
  }

  public void setValueText(String text)
  {
    valueView.setText(text);
  }
}
