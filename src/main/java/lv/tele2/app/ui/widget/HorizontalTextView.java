/*
 * A constraint layout row with a title, a subtitle and a divider, inflated from
 * widget_horizontal_text_view and reached through a view binding. The constructor sets the title
 * from a resource at index 2 and then from a string at index 3, so the string wins when both are
 * present. It also sets the subtitle from index 1 and the divider color from index 0.
 * setTitleValue renders HTML with clickable links, while setSubTitleValue sets plain text.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.TitleSubtitleItemBinding;

import com.npdconcept.android.tele2.postpaid.R;


public class HorizontalTextView extends ConstraintLayout
{
  /**
   * All setters go through this binding.
   */
  private final TitleSubtitleItemBinding binding;
  TextView titleView;
  TextView subTitleView;
  View dividerView;

  public HorizontalTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public void setSubTitleValue(String subTitleValue) {
    binding.subTitleView.setText(subTitleValue);
  }

  public void setTitleValue(String titleValue) {
    // From API 24 it uses compact mode, with paragraphs separated by a single line break; older
    // versions use the single-argument overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      binding.titleView.setText(Html.fromHtml(titleValue, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
    } else {
      binding.titleView.setText(Html.fromHtml(titleValue));
    }
    // Needed for links in the parsed HTML to respond to taps.
    binding.titleView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public HorizontalTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    binding = TitleSubtitleItemBinding.bind(inflate(getContext(), R.layout.widget_horizontal_text_view, this));
    TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalTextView, 0, 0);
    try {
      int titleRes = a.getResourceId(2, -1);
      if (titleRes != -1) {
        binding.titleView.setText(titleRes);
      }
      // Read after the resource, so a string attribute overrides the resource title.
      String s = a.getString(3);
      if (s != null) {
        binding.titleView.setText(s);
      }
      binding.subTitleView.setText(a.getString(1));
      // Falls back to dividerSecondaryColor when index 0 is not set.
      int dividerColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.dividerSecondaryColor));
      binding.dividerView.setBackgroundColor(dividerColor);
    } finally {
      a.recycle();
    }
  }
}
