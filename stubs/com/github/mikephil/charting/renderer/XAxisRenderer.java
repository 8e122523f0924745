// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// draws the x axis labels: one per label value of the axis, formatted by the axis formatter, each
// centred on its x position below (or above) the data area. Subclasses may override drawLabel.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    private void applyAxisStyle() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    /** Measures one line of label text into the axis' mLabelHeight. */
    public void computeSize() {
        applyAxisStyle();
        Rect bounds = new Rect();
        mAxisLabelPaint.getTextBounds("Q", 0, 1, bounds);
        mXAxis.mLabelHeight = bounds.height();
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyAxisStyle();
        float yOffset = 5f * Resources.getSystem().getDisplayMetrics().density;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        float y = top ? mViewPortHandler.contentTop() - yOffset - mXAxis.mLabelHeight
                : mViewPortHandler.contentBottom() + yOffset;
        MPPointF anchor = new MPPointF(0.5f, 0f);
        float[] values = mXAxis.computeLabelValues();
        float[] positions = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            positions[i * 2] = values[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < values.length; i++) {
            String label = mXAxis.getValueFormatter().getFormattedValue(values[i]);
            drawLabel(c, label, positions[i * 2], y, anchor, 0f);
        }
    }

    /** Draws {@code formattedLabel} with its anchor point (fractions of its size) at (x, y). */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel == null || formattedLabel.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float width = mAxisLabelPaint.measureText(formattedLabel);
        float height = metrics.descent - metrics.ascent;
        float left = x - width * anchor.x;
        float baseline = y - height * anchor.y - metrics.ascent;
        if (angleDegrees != 0f) {
            int saveId = c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(formattedLabel, left, baseline, mAxisLabelPaint);
            c.restoreToCount(saveId);
        } else {
            c.drawText(formattedLabel, left, baseline, mAxisLabelPaint);
        }
    }
}
