/*
 * A button that draws its text and one side drawable centred together. onDraw measures the text
 * plus the drawable and its padding, sets right padding to the unused width so the content is
 * exactly that wide, then translates the canvas by half the unused width. Example: width 300, text
 * 100, drawable padding 8, icon 24 gives 132 taken, right padding 168 and a shift of 84.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class IconButton extends Tele2TextView {

  public IconButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IconButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Centers the text together with its start or end compound drawable
   * horizontally inside the button.
   * @param canvas draw canvas
   */
  @Override
  protected void onDraw(Canvas canvas) {
    Drawable[] compoundDrawables = getCompoundDrawables();
    if (compoundDrawables != null) {
      // getCompoundDrawables returns left, top, right, bottom, so indexes 0 and 2 are the left and
      // right drawables.
      Drawable startDrawable = compoundDrawables[0];
      Drawable endDrawable = compoundDrawables[2];

      if (startDrawable != null || endDrawable != null) {
        float textWidth = getPaint().measureText(getText().toString());
        float drawableWidth = getCompoundDrawablePadding();

        // Only one drawable width is counted; if both sides are set, the left one is used.
        if (startDrawable != null) {
          drawableWidth += startDrawable.getIntrinsicWidth();
        } else if (endDrawable != null) {
          drawableWidth += endDrawable.getIntrinsicWidth();
        }

        float widthTaken = textWidth + drawableWidth;

        // Leaves a content width of exactly widthTaken, so the text and drawable start together at
        // the left before the translate.
        int rightPadding = (int) (getWidth() - widthTaken);
        setPadding(0, 0, rightPadding, 0);

        // Half the free space; with the example numbers, (300 - 132) / 2 = 84 px.
        float translate = (getWidth() - widthTaken) / 2;
        canvas.translate(translate, 0);
      }
    }

    super.onDraw(canvas);
  }

}
