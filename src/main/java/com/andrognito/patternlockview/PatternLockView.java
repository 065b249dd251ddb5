/*
 * Draws a SIZE by SIZE grid of dots and turns one touch gesture into an ordered pattern of
 * distinct dots, with lines joining them. onTouchEvent drives the state: a down clears any earlier
 * pattern and starts drawing, each down and move tries addDotAt at the touch point, and an up
 * stops drawing. Listeners hear onCleared, onStart, onProgress and onComplete along that path. The
 * pattern, the drawing flag and the last touch point are shared by touch handling and onDraw, and
 * each touch event ends in invalidate so the next draw shows them. Cell positions come from the
 * current width and height.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternListener;
import com.andrognito.patternlockview.util.ResourceHelper;

import lockscreen.zipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; the finger joins dots into a pattern. The listeners get the view's own live
 * list of dots, so clearing that list clears the drawing.
 */
public class PatternLockView extends View {
    /**
     * PatternLockUtils also reads this when it numbers dots as row * SIZE + column.
     */
    public static final int SIZE = 3;

    public static class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * Insertion order is the pattern order. This same list object is passed to the listeners.
     */
    final List<Dot> pattern = new ArrayList<>();
    final List<PatternListener> listeners = new ArrayList<>();
    final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touch point, kept so onDraw can draw the trailing line from the last dot to the finger.
     */
    float touchX;
    float touchY;
    boolean drawing = false;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(ResourceHelper.getColor(context, R.color.pattern_dot));
        selectedPaint.setColor(ResourceHelper.getColor(context, R.color.pattern_line));
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void addPatternLockListener(PatternListener listener) {
        listeners.add(listener);
    }

    /**
     * Centre of a cell: a 300 px wide view has 100 px cells, so column 1 is centred at 1.5 * 300 /
     * 3 = 150.
     */
    float centerX(int column) {
        return (column + 0.5f) * getWidth() / SIZE;
    }

    float centerY(int row) {
        return (row + 0.5f) * getHeight() / SIZE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot radius is 1/24 of the shorter side, so a 300 x 300 view gives 12.5 px. The line
        // width equals the radius, and joined dots are drawn at 1.5 times it.
        float radius = Math.min(getWidth(), getHeight()) / (SIZE * 8f);
        selectedPaint.setStrokeWidth(radius);
        // Starting at 1 draws one segment for each consecutive pair, so a one-dot pattern draws no
        // line.
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), selectedPaint);
        }
        // The trailing line is drawn only while the finger is down and at least one dot is joined.
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, selectedPaint);
        }
        // Plain dots are drawn after the lines so they sit above them, and joined dots are drawn
        // last over both.
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
        for (Dot dot : pattern) {
            canvas.drawCircle(centerX(dot.column), centerY(dot.row), radius * 1.5f, selectedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored before the switch, so the trailing line follows every kind of event.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onCleared is sent only when an earlier pattern exists, so the first gesture gets
                // just onStart.
                if (!pattern.isEmpty()) {
                    pattern.clear();
                    for (PatternListener listener : listeners)
                        listener.onCleared();
                }
                drawing = true;
                for (PatternListener listener : listeners)
                    listener.onStart();
                // The down point itself can join the first dot.
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addDotAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that joined no dot ends without onComplete.
                if (!pattern.isEmpty())
                    for (PatternListener listener : listeners)
                        listener.onComplete(pattern);
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events that follow keep arriving
        // here.
        return true;
    }

    /**
     * Adds the dot whose centre is within a third of a cell of the point, unless it is already in
     * the pattern.
     */
    void addDotAt(float x, float y) {
        // Cell from the point: with a width of 300, x = 160 gives (int)(480 / 300) = 1. Truncation
        // turns x = -50 into 0, so the sign check below is needed.
        int column = (int) (x * SIZE / getWidth());
        int row = (int) (y * SIZE / getHeight());
        if (x < 0 || y < 0 || column >= SIZE || row >= SIZE)
            return;
        // The hit radius is a third of a cell width, taken from the width for both axes. For a 300
        // px square, (160, 150) lies 10 px from the centre (150, 150) and joins. (199, 150) lies
        // 49 px off, above the 33.3 px limit, and does not.
        if (Math.hypot(x - centerX(column), y - centerY(row)) > getWidth() / (SIZE * 3f))
            return;
        // Each dot joins at most once. Passing over a joined dot again adds nothing and sends no
        // onProgress.
        for (Dot dot : pattern)
            if (dot.row == row && dot.column == column)
                return;
        pattern.add(new Dot(row, column));
        for (PatternListener listener : listeners)
            listener.onProgress(pattern);
    }
}
