/*
 * Draws a bar whose filled share follows progressValue over max; both setters store the value and
 * invalidate, so onDraw repaints from the current pair.
 */
package com.example.lgz.shangtian.MyUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar: a grey track with the filled part drawn over it from the left.
 */
public class GoodProgressView extends View {
    private int max = 100;
    private int progressValue;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GoodProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * The filled part is progressValue / max of the width, kept between empty and full.
     */
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The single Paint is recoloured before each rect; the track is drawn first so the fill
        // covers it.
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Example: width 300, progress 40, max 80 gives 0.5 and fills to x 150; progress 120
        // clamps to 1; a max of 0 or less shows empty instead of dividing by it.
        float ratio = max > 0 ? Math.max(0f, Math.min(1f, (float) progressValue / max)) : 0f;
        paint.setColor(Color.parseColor("#56A1E8"));
        canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), paint);
    }
}
