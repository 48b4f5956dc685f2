// Stand-in for MPAndroidChart's PieChart: a View that draws the slices of its PieData as a donut
// with centre text. Members are the ones the app calls, including a(int, int) (= animateXY).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * This view draws only the slices, the hole, its translucent ring, the centre text and the
 * description. MPAndroidChart's PieChart also draws a legend, entry and value labels, and rotates
 * and highlights slices on touch.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();

    private PieData data;
    private String description = "";
    private CharSequence centerText;
    private float centerTextSizeDp = 12f;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private long animStart;
    private long animDuration;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        this.centerTextSizeDp = sizeDp;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing over the longer of the two durations (ms). */
    public void animateXY(int durationX, int durationY) {
        // One linear phase runs over the longer duration here. MPAndroidChart animates the X and Y
        // phases separately, each over its own duration.
        animDuration = Math.max(durationX, durationY);
        animStart = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Same as animateXY, under the obfuscated name one caller uses. */
    public void a(int durationX, int durationY) {
        animateXY(durationX, durationY);
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, not even the hole; MPAndroidChart shows a no-data text
        // instead.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float density = getResources().getDisplayMetrics().density;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - set.getSelectionShift() * density;
        if (radius <= 0) {
            return;
        }

        float phase = 1f;
        if (animDuration > 0) {
            phase = Math.min(1f, (SystemClock.uptimeMillis() - animStart) / (float) animDuration);
            if (phase < 1f) {
                postInvalidateOnAnimation();
            } else {
                animDuration = 0;
            }
        }

        float total = 0;
        for (int i = 0; i < set.getEntries().size(); i++) {
            total += Math.abs(set.getEntries().get(i).getValue());
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        if (total > 0) {
            float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = Math.abs(set.getEntries().get(i).getValue()) / total * 360f * phase;
                paint.setColor(set.getColor(i));
                float drawn = sweep > gap ? sweep - gap : sweep;
                canvas.drawArc(oval, angle + (sweep - drawn) / 2f, drawn, true, paint);
                angle += sweep;
            }
        }

        paint.setColor(Color.WHITE);
        paint.setAlpha(transparentCircleAlpha);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        paint.setAlpha(255);
        float hole = radius * holeRadius / 100f;
        canvas.drawCircle(cx, cy, hole, paint);

        textPaint.setColor(Color.BLACK);
        if (centerText != null && centerText.length() > 0 && hole > 0) {
            textPaint.setTextSize(centerTextSizeDp * density);
            int width = (int) (hole * 2 * 0.8f);
            StaticLayout layout = StaticLayout.Builder
                    .obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        if (description != null && description.length() > 0) {
            textPaint.setTextSize(8f * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - 4f * density, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
