package net.galtenex.kkkc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown: a grey ring that fills with an orange arc, clockwise from the top, over the
 * countdown time, with the whole seconds left written in the middle. At the end the listener
 * passed to startCountDownTime is called once. Starting again stops the running countdown without
 * calling its listener.
 * <p>
 * The end is timed by a message on the main thread, and the ring is drawn from the clock, not
 * with a ValueAnimator. The system's animator duration scale (set to 0 when animations are off,
 * for example by battery saver) would otherwise end a 10 s countdown at once.
 */
public class CountDownProgress extends View {

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Length of a countdown in milliseconds. */
    private long countdownTime;
    /** Uptime at which the running countdown started; 0 before the first start. */
    private long startTime;
    /** Ends the running countdown, or null when none runs. */
    private Runnable finish;

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    /**
     * Runs the countdown from the start over the time set by setCountdownTime and then calls the
     * listener, which may be null.
     */
    public void startCountDownTime(final OnCountdownFinishListener listener) {
        if (finish != null) {
            handler.removeCallbacks(finish);
        }
        finish = new Runnable() {
            @Override
            public void run() {
                finish = null;
                invalidate();
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        };
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(finish, countdownTime);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        // Share of the time that has passed: 0 before the first start, 1 once a countdown ended.
        float progress = 0f;
        if (startTime > 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            progress = finish == null || countdownTime <= 0 ? 1f : Math.min(1f, elapsed / (float) countdownTime);
        }
        ringBounds.set(left, top, left + size, top + size);
        ringPaint.setColor(0xFFDDDDDD);
        canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFFB9659);
        canvas.drawArc(ringBounds, -90, 360 * progress, false, ringPaint);
        long secondsLeft = (long) Math.ceil(countdownTime * (1 - progress) / 1000.0);
        float baseline = ringBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(secondsLeft + "s", ringBounds.centerX(), baseline, textPaint);
        if (finish != null) {
            postInvalidateOnAnimation();
        }
    }
}
