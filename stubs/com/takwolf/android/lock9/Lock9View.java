// Stand-in for Lock9View (com.takwolf.android.lock9): a 3x3 gesture-lock view. Draws nine dots,
// follows the finger across them, and on release reports the visited dots as digits 1-9.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private float touchX;
    private float touchY;
    private CallBack callBack;

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float cell() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    /** Centre x of dot i (0-8). */
    private float dotX(int i) {
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - cell() * 3) / 2f;
        return left + cell() * (i % 3 + 0.5f);
    }

    /** Centre y of dot i (0-8). */
    private float dotY(int i) {
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cell() * 3) / 2f;
        return top + cell() * (i / 3 + 0.5f);
    }

    /** Index of the dot under (x, y), or -1. */
    private int hit(float x, float y) {
        float r = cell() / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - dotX(i);
            float dy = y - dotY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int dot = hit(touchX, touchY);
                if (dot >= 0 && !path.contains(dot)) {
                    path.add(dot);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!path.isEmpty()) {
                    StringBuilder password = new StringBuilder();
                    for (int i : path) {
                        password.append(i + 1);
                    }
                    path.clear();
                    if (callBack != null) {
                        callBack.onFinish(password.toString());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                path.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = cell() / 6f;
        for (int i = 0; i < 9; i++) {
            boolean on = path.contains(i);
            dotPaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            dotPaint.setStrokeWidth(linePaint.getStrokeWidth() / 2f);
            dotPaint.setColor(on ? linePaint.getColor() : Color.GRAY);
            canvas.drawCircle(dotX(i), dotY(i), on ? r * 0.6f : r, dotPaint);
        }
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(dotX(path.get(i - 1)), dotY(path.get(i - 1)), dotX(path.get(i)), dotY(path.get(i)), linePaint);
        }
        if (!path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(dotX(last), dotY(last), touchX, touchY, linePaint);
        }
    }
}
