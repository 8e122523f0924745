/*
 * A text view that fills a rectangle behind its text before drawing the text itself. onMeasure
 * works out the rectangle from the text layout: for a single line it hugs the text on the aligned
 * side, and for several lines it spans the full width. onDraw paints it with a color taken from
 * XML, gray by default.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import com.npdconcept.android.tele2.postpaid.R;

public class Tele2MessageTextView extends Tele2TextView {
    private float rectLeft;
    private float rectRight;
    private float rectBottom;
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Tele2MessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tele2MessageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        backgroundPaint.setStyle(Paint.Style.FILL);

        int bgColor = Color.GRAY;

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.TELE2_MESSAGE_TEXT_VIEW, 0, 0);
            try {
                // Index 0 of the styleable is the background color; gray is also kept when attrs
                // is null.
                bgColor = a.getColor(0, Color.GRAY);
            } finally {
                a.recycle();
            }
        }

        backgroundPaint.setColor(bgColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle always starts at the top edge; drawing it before super puts the text on
        // top of it.
        canvas.drawRect(rectLeft, 0, rectRight, rectBottom, backgroundPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();

        // A single line gets a background only as wide as its text, anchored to the aligned side
        if (layout.getLineCount() == 1) {
            if (this.getTextAlignment() == TEXT_ALIGNMENT_VIEW_END || this.getTextAlignment() == TEXT_ALIGNMENT_TEXT_END) {
                // For end-aligned text the box runs from the line's left edge minus the left
                // padding to the view's right edge; lineLeft 180 and padding 10 give rectLeft 170.
                rectLeft = layout.getLineLeft(0) - getPaddingLeft();
                rectRight = getMeasuredWidth();
            } else {
                rectLeft = 0;
                // The box starts at 0 and ends at the text's right edge plus both horizontal
                // paddings; lineRight 120 with paddings 8 and 8 gives 136.
                rectRight = layout.getLineRight(0) + getPaddingLeft() + getPaddingRight();
            }
        } else {
            rectLeft = 0;
            rectRight = getMeasuredWidth();
        }

        // Covers the text layout plus vertical padding, which can be shorter than the measured
        // height.
        rectBottom = getPaddingTop() + layout.getHeight() + getPaddingBottom();
    }
}
