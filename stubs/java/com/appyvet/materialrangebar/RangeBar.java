// Stand-in for the MaterialRangeBar library (com.appyvet.materialrangebar): a bar of ticks from
// app:mrb_tickStart to app:mrb_tickEnd every app:mrb_tickInterval with two pins on tick indices.
// A touch moves the nearest pin; each move reports both indices and their tick values as labels.
// Draws the bar grey, the chosen range and the pins in the app's accent colour (R.color.red) and
// each pin's label above it.
// Written from this app's callers; only the members they use.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import wa.com.levelupstreaming.R;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final float tickStart, tickInterval;
    private final int tickCount;
    private int leftIndex, rightIndex;
    private boolean movingLeft;
    private OnRangeBarChangeListener listener;
    private final float pinRadius;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        tickStart = a.getFloat(R.styleable.RangeBar_mrb_tickStart, 0f);
        float tickEnd = a.getFloat(R.styleable.RangeBar_mrb_tickEnd, 5f);
        tickInterval = a.getFloat(R.styleable.RangeBar_mrb_tickInterval, 1f);
        a.recycle();
        tickCount = Math.round((tickEnd - tickStart) / tickInterval) + 1;
        rightIndex = tickCount - 1;
        float density = getResources().getDisplayMetrics().density;
        pinRadius = 8 * density;
        barPaint.setStrokeWidth(2 * density);
        barPaint.setColor(Color.LTGRAY);
        pinPaint.setStrokeWidth(4 * density);
        pinPaint.setColor(getResources().getColor(R.color.red));
        textPaint.setColor(pinPaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Indices are stored as given, with no check that they lie in 0 to tickCount - 1 or that left
     * is not above right. MaterialRangeBar throws IllegalArgumentException for an out-of-range
     * index, but this stub takes it, draws that pin off the tick range and reports its label to
     * the listener.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, label(leftIndex), label(rightIndex));
        }
    }

    // The tick value as text, without decimals when it is whole (70.0 gives "70").
    private String label(int index) {
        float value = tickStart + index * tickInterval;
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float left() {
        return getPaddingLeft() + pinRadius * 2;
    }

    private float tickX(int index) {
        float width = getWidth() - getPaddingRight() - pinRadius * 2 - left();
        return left() + (tickCount > 1 ? width * index / (tickCount - 1) : 0);
    }

    private int nearestIndex(float x) {
        float width = getWidth() - getPaddingRight() - pinRadius * 2 - left();
        int index = Math.round((x - left()) / width * (tickCount - 1));
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (pinRadius * 6) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, barPaint);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, pinPaint);
        canvas.drawCircle(tickX(leftIndex), y, pinRadius, pinPaint);
        canvas.drawCircle(tickX(rightIndex), y, pinRadius, pinPaint);
        // Labels of pins too close for both are pushed apart, and kept inside the view.
        String left = label(leftIndex), right = label(rightIndex);
        float leftWidth = textPaint.measureText(left), rightWidth = textPaint.measureText(right);
        float apart = (leftWidth + rightWidth) / 2 + pinRadius;
        float push = Math.max(0, apart - (tickX(rightIndex) - tickX(leftIndex))) / 2;
        float leftX = Math.max(leftWidth / 2, tickX(leftIndex) - push);
        float rightX = Math.min(getWidth() - rightWidth / 2, Math.max(tickX(rightIndex) + push, leftX + apart));
        float textY = y - pinRadius * 1.5f;
        canvas.drawText(left, Math.min(leftX, rightX - apart), textY, textPaint);
        canvas.drawText(right, rightX, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = nearestIndex(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                movingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex)
                        || (index < leftIndex);
                // fall through: the pin jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                int left = movingLeft ? Math.min(index, rightIndex) : leftIndex;
                int right = movingLeft ? rightIndex : Math.max(index, leftIndex);
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    invalidate();
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
