/*
 * Draws a bar chart that can scroll sideways. addBar and clearChart change the bar list and
 * request a redraw. onDraw scales every bar against the largest value, so the tallest bar fills
 * the space between the label row and the legend row. onTouchEvent moves scrollOffset, which
 * onDraw subtracts from each slot's left edge. The width is always split into seven equal slots,
 * so scrolling becomes possible only with more than seven bars. Every bar height is multiplied by
 * progress, which stays 1 unless startAnimation drives it up from 0.
 */
package com.solrodor.easyclient.widget.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.solrodor.easyclient.R;
import com.solrodor.easyclient.widget.chart.models.BarModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the missing bar chart: bars stand side by side, each with its label above and its
 * legend below. Seven bar slots fill the width; with more bars the chart scrolls sideways by drag.
 * startAnimation() grows the bars from zero; without it they are drawn at full height.
 */
public class BarChart extends View {

    /**
     * Divisor in slotWidth: in a 700 px wide view each slot is 100 px and each bar 60 px.
     */
    private static final int VISIBLE_SLOTS = 7;
    private static final long ANIMATION_MS = 800;

    /**
     * List order is drawing order from left to right: bar i sits at i * slotWidth() before
     * scrolling.
     */
    private final List<BarModel> bars = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int defaultHeight;
    private final int legendColor;
    private final int labelColor;

    /** 0..1, the share of each bar's height drawn. */
    private float progress = 1f;
    /**
     * Pixels the content is shifted left. onTouchEvent keeps it within 0..maxOffset(), and
     * clearChart resets it; addBar leaves it as it is.
     */
    private float scrollOffset;
    /**
     * X of the previous touch event, so each move scrolls by the step since then rather than by
     * the whole drag.
     */
    private float lastX;
    /**
     * Where the gesture began. Used only to decide whether the drag is more sideways than
     * vertical.
     */
    private float downX;
    private float downY;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted to pixels once here. textSize also sets the height of both text rows in
        // onDraw.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        legendColor = getResources().getColor(R.color.textColor2);
        labelColor = getResources().getColor(R.color.orange1);
        // Centre alignment makes the x passed to drawText the middle of the text, which lets
        // drawFitted centre it on the bar.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void addBar(BarModel bar) {
        bars.add(bar);
        invalidate();
    }

    public void clearChart() {
        bars.clear();
        // Resetting the offset keeps a new, possibly shorter, list from being drawn scrolled past
        // its end, because onDraw uses scrollOffset without clamping it.
        scrollOffset = 0;
        invalidate();
    }

    /**
     * Grows the bars from zero to full height. Not View.startAnimation(Animation), which this
     * overload leaves untouched.
     */
    public void startAnimation() {
        // Each frame stores the animated fraction in progress and redraws, so bar heights grow
        // from 0 to full over ANIMATION_MS.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize gives the parent's size under EXACTLY, at most 180dp under AT_MOST, and
        // 180dp when unconstrained.
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float slotWidth() {
        return (float) getWidth() / VISIBLE_SLOTS;
    }

    private float maxOffset() {
        // Total content width minus view width, floored at 0: 10 bars in a 700 px view give 10 *
        // 100 - 700 = 300 px of scroll.
        return Math.max(0f, bars.size() * slotWidth() - getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero width, slotWidth is 0 and nothing can be placed.
        if (bars.isEmpty() || getWidth() == 0) {
            return;
        }
        float slot = slotWidth();
        float barWidth = slot * 0.6f;
        // Each text row is two text sizes tall: one at the bottom for legends and one at the top
        // for the tallest bar's label. With textSize 30 and a height of 480, baseline is 420 and
        // chartHeight is 360.
        float textArea = textSize * 2f;
        float baseline = getHeight() - textArea;
        float chartHeight = baseline - textArea;
        float max = 0f;
        for (BarModel bar : bars) {
            max = Math.max(max, bar.getValue());
        }
        // If every value is zero or negative, or the view is too short for both text rows, nothing
        // is drawn.
        if (max <= 0f || chartHeight <= 0f) {
            return;
        }
        for (int i = 0; i < bars.size(); i++) {
            float slotLeft = i * slot - scrollOffset;
            // Skips slots lying wholly outside the view.
            if (slotLeft + slot < 0 || slotLeft > getWidth()) {
                continue;
            }
            BarModel bar = bars.get(i);
            float centerX = slotLeft + slot / 2f;
            // Negative values are drawn at zero height. A value of 50 against a max of 200, with
            // chartHeight 360 and progress 0.5, gives 360 * 50 / 200 * 0.5 = 45 px.
            float barHeight = chartHeight * Math.max(0f, bar.getValue()) / max * progress;
            float top = baseline - barHeight;
            barPaint.setColor(bar.getColor());
            canvas.drawRect(centerX - barWidth / 2f, top, centerX + barWidth / 2f, baseline, barPaint);

            // The label sits half a text size above the bar top; the legend sits 1.4 text sizes
            // below the baseline, inside the bottom row.
            drawFitted(canvas, bar.getLabel(), centerX, top - textSize * 0.5f, slot, labelColor);
            drawFitted(canvas, bar.getLegend(), centerX, baseline + textSize * 1.4f, slot, legendColor);
        }
    }

    /** Draws text centred at x, shrunk if it would be wider than one slot. */
    private void drawFitted(Canvas canvas, String text, float x, float y, float slot, int color) {
        if (text == null || text.length() == 0) {
            return;
        }
        textPaint.setColor(color);
        // Reset every call because the paint is shared and the previous text may have shrunk it.
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(text);
        float room = slot * 0.95f;
        // Text wider than 95% of a slot is scaled down in proportion: 150 px of text in a 100 px
        // slot has room 95, so the size becomes textSize * 95 / 150.
        if (width > room) {
            textPaint.setTextSize(textSize * room / width);
        }
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to scroll, the chart leaves touches to View's default handling.
        if (maxOffset() <= 0f) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the following move events come to this
                // view.
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                if (Math.abs(x - downX) > Math.abs(event.getY() - downY) && getParent() != null) {
                    // A sideways drag belongs to the chart, not to an enclosing ScrollView.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Moving the finger left (x falls) raises the offset and brings later bars into
                // view; the result is clamped to 0..maxOffset().
                scrollOffset = Math.max(0f, Math.min(maxOffset(), scrollOffset + lastX - x));
                lastX = x;
                invalidate();
                return true;
            default:
                // Up, cancel and other actions are consumed and do nothing further.
                return true;
        }
    }
}
