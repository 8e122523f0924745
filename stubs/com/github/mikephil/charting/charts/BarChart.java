// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// a view that draws the bars of its BarData in onDraw: y from 0 (or the lowest value) to the
// highest value, x over the x axis range (fixed, or the data's with room for the bars), the left
// axis labels, the x axis labels through its XAxisRenderer, and the marker over the selected bar.
// A tap selects the bar under it (or clears the selection, also when tapping the selected bar)
// and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library chart, which hands its work to renderers, a touch listener that drags and
 * zooms, and a highlighter, this view does it all itself: prepare() recomputes both axis ranges,
 * the content rectangle and both transformers before each draw and each tap, and bars, the marker
 * and taps are mapped through the left transformer.
 */
public class BarChart extends View {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private BarData mData;
    private Highlight mHighlight;
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mScaleEnabled = true;
    private boolean mFitBars;
    private final float[] mExtraOffsets = new float[4];

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /** The axis ranges are taken from the data on each draw, so a redraw picks up changed entries. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Kept for the library's API; this stand-in neither zooms nor scales. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Kept for the library's API; this stand-in neither zooms nor scales. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /** Extra space, in dp, around the data area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        mExtraOffsets[0] = left * density;
        mExtraOffsets[1] = top * density;
        mExtraOffsets[2] = right * density;
        mExtraOffsets[3] = bottom * density;
    }

    /** Selects the entry at x in data set dataSetIndex and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        IBarDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        BarEntry entry = set == null ? null : entryForX(set, x);
        highlightValue(entry == null ? null : new Highlight(x, entry.getY(), dataSetIndex), true);
    }

    /** Selects the given highlight (null clears it) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    public void highlightValue(Highlight highlight, boolean callListener) {
        BarEntry entry = null;
        if (highlight != null && mData != null) {
            IBarDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            entry = set == null ? null : entryForX(set, highlight.getX());
        }
        mHighlight = entry == null ? null : highlight;
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(entry, mHighlight);
            }
        }
        invalidate();
    }

    private static BarEntry entryForX(IBarDataSet set, float x) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** Sets the axis ranges from the data and the data area from the view size. */
    private void prepare() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        mXAxis.calculate(xMin - half, xMax + half);
        float space = (yMax - yMin) * 0.1f;
        mAxisLeft.calculate(yMin, yMax + space);
        mAxisRight.calculate(yMin, yMax + space);

        mXAxisRenderer.computeSize();
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + mExtraOffsets[0] + axisLabelWidth(mAxisLeft);
        float right = getWidth() - getPaddingRight() - mExtraOffsets[2] - axisLabelWidth(mAxisRight);
        float top = getPaddingTop() + mExtraOffsets[1] + 10f * density;
        float bottom = getHeight() - getPaddingBottom() - mExtraOffsets[3] - 10f * density;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += mXAxis.mLabelHeight + 5f * density;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= mXAxis.mLabelHeight + 5f * density;
            }
        }
        mViewPortHandler.setContentRect(left, top, right, bottom);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    private float axisLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        styleText(axis.getTextSize(), axis.getTextColor(), axis);
        float widest = 0f;
        for (float v : axis.computeLabelValues()) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return widest + 10f * getResources().getDisplayMetrics().density;
    }

    private void styleText(float size, int color, YAxis axis) {
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(color);
        mTextPaint.setTypeface(axis == null ? null : axis.getTypeface());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        prepare();
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);

        float[] pts = new float[4];
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                pts[0] = e.getX() - mData.getBarWidth() / 2f;
                pts[1] = Math.max(e.getY(), 0f);
                pts[2] = e.getX() + mData.getBarWidth() / 2f;
                pts[3] = Math.min(e.getY(), 0f);
                mLeftAxisTransformer.pointValuesToPixel(pts);
                boolean selected = mHighlight != null && mHighlight.getDataSetIndex() == s
                        && mHighlight.getX() == e.getX();
                // The library paints the bar in its own colour and lays a separate rectangle in
                // the highlight colour and alpha over it; here the bar itself is painted in the
                // highlight colour at that alpha, so its own colour does not show through.
                if (selected) {
                    mBarPaint.setColor(set.getHighLightColor());
                    mBarPaint.setAlpha(set.getHighLightAlpha());
                } else {
                    mBarPaint.setColor(set.getColor());
                }
                canvas.drawRect(pts[0], pts[1], pts[2], pts[3], mBarPaint);
                if (set.isDrawValuesEnabled()) {
                    // Value labels here use the left axis' formatter, text size and colour; the
                    // library draws them with the data set's own value formatter and value text
                    // settings.
                    styleText(mAxisLeft.getTextSize(), mAxisLeft.getTextColor(), null);
                    String value = mAxisLeft.getValueFormatter().getFormattedValue(e.getY());
                    canvas.drawText(value, (pts[0] + pts[2]) / 2f - mTextPaint.measureText(value) / 2f,
                            pts[1] - 4f * getResources().getDisplayMetrics().density, mTextPaint);
                }
            }
        }

        mXAxisRenderer.renderAxisLabels(canvas);
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] values = axis.computeLabelValues();
        float[] pts = new float[2];
        Paint line = new Paint();
        // Axis and grid lines take the axis' label text colour here; the library gives each its
        // own colour, grey by default.
        line.setColor(axis.getTextColor());
        float edge = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edge, mViewPortHandler.contentTop(), edge, mViewPortHandler.contentBottom(), line);
        }
        styleText(axis.getTextSize(), axis.getTextColor(), axis);
        Rect bounds = new Rect();
        float gap = 5f * getResources().getDisplayMetrics().density;
        for (float v : values) {
            pts[0] = 0f;
            pts[1] = v;
            transformer.pointValuesToPixel(pts);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], line);
            }
            if (axis.isDrawLabelsEnabled()) {
                String label = axis.getValueFormatter().getFormattedValue(v);
                mTextPaint.getTextBounds(label, 0, label.length(), bounds);
                float x = left ? edge - gap - mTextPaint.measureText(label) : edge + gap;
                canvas.drawText(label, x, pts[1] + bounds.height() / 2f, mTextPaint);
            }
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) {
            return;
        }
        IBarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        BarEntry entry = set == null ? null : entryForX(set, mHighlight.getX());
        if (entry == null) {
            return;
        }
        float[] pos = {entry.getX(), entry.getY()};
        mLeftAxisTransformer.pointValuesToPixel(pos);
        mMarker.refreshContent(entry, mHighlight);
        mMarker.draw(canvas, pos[0], pos[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Only the lifting finger acts; every other motion is swallowed, so there is none of the
        // library's dragging, flinging or zooming.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        prepare();
        float x = mLeftAxisTransformer.pixelToValueX(event.getX());
        Highlight tapped = null;
        for (int s = 0; s < mData.getDataSetCount() && tapped == null; s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - x) <= mData.getBarWidth() / 2f) {
                    tapped = new Highlight(e.getX(), e.getY(), s);
                    break;
                }
            }
        }
        if (tapped != null && tapped.equalTo(mHighlight)) {
            tapped = null;
        }
        highlightValue(tapped, true);
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
