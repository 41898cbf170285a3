/*
 * Fills the area below one full sine period drawn across the view's width. The wave is centred on
 * the middle line, its amplitude is an eighth of the height, and it uses the biue colour.
 */
package com.zenvarix.ovh.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenvarix.ovh.R;

/** A wave across the lower half of the view. */
public class WaveView3 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.biue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, h / 2f);
        // A point is placed every 8 px, and Math.max avoids dividing by a zero width; with w 400
        // and h 200, y is 100 at x 0 and 125 at x 100.
        for (int x = 0; x <= w; x += 8) path.lineTo(x, (float) (h / 2f + Math.sin(x * 2 * Math.PI / Math.max(w, 1)) * h / 8));
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
