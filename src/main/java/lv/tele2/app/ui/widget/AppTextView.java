/*
 * A text view that draws its text struck through when the boolean styleable attribute at index 0
 * of AppTextView is true.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.npdconcept.android.tele2.postpaid.R;

public class AppTextView extends AppCompatTextView {

  public AppTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AppTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AppTextView, 0, 0);
    try {
      // Attribute 0 turns on strike-through text
      if (a.getBoolean(0, false)) {
        // ORing keeps the paint flags already set and only adds the strike-through bit.
        int flags = getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;
        setPaintFlags(flags);
      }
    } finally {
      // Recycled in finally so the typed array is returned even if reading an attribute throws.
      a.recycle();
    }
  }

}
