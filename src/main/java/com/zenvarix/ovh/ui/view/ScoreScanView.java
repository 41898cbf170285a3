/*
 * Draws a ring arc and a number that both rise from 0 to a target score while a ValueAnimator
 * runs, then calls the registered callback. startAnim stores the target and starts the animator.
 * Each frame stores the animated value in shown and invalidates the view, and onDraw derives the
 * arc's sweep from shown divided by score.
 */
package com.zenvarix.ovh.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvarix.ovh.R;

/** A score counting up inside a growing ring; the callback runs when it ends. */
public class ScoreScanView extends View {
    public interface CallBack {
        void onFinish();
    }

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int score;
    /**
     * This is the value drawn as text and used for the sweep; it stays 0 until the animator's
     * first frame.
     */
    private int shown;
    private CallBack callBack;

    public ScoreScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(12);
        ring.setColor(context.getResources().getColor(R.color.biue));
        text.setColor(context.getResources().getColor(R.color.colorText));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(64);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Counts from 0 to score in duration ms. */
    public void startAnim(int score, int duration) {
        this.score = score;
        ValueAnimator animator = ValueAnimator.ofInt(0, score);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            shown = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // callBack is read when the animation ends, so a callback set after startAnim is
                // still called.
                if (callBack != null) callBack.onFinish();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking 24 px off the smaller side leaves room for the 12 px stroke, half of which lies
        // outside the arc's bounds.
        float size = Math.min(getWidth(), getHeight()) - 24;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // The arc starts at the top and grows clockwise; with score 80 and shown 20 the sweep is
        // 90 degrees. A score of 0 draws no arc instead of dividing by zero.
        canvas.drawArc(bounds, -90, score == 0 ? 0 : 360f * shown / score, false, ring);
        // The baseline sits 24 px below the centre so the 64 px digits fall around the middle.
        canvas.drawText(String.valueOf(shown), getWidth() / 2f, getHeight() / 2f + 24, text);
    }
}
