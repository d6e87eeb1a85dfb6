// Stand-in for Android-SpinKit (com.github.ybq:Android-SpinKit), which no registry here serves: the
// "wave" spinner, five bars that stretch one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Wave() {
        super(1200);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int size = Math.min(b.width(), b.height());
        float left = b.centerX() - size / 2f;
        float barWidth = size / (float) (BARS * 2 - 1);
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        for (int i = 0; i < BARS; i++) {
            // each bar peaks 0.1 of the loop after the one before it
            float t = (phase() - i * 0.1f + 1f) % 1f;
            float scale = t < 0.4f ? 0.4f + 0.6f * (float) Math.sin(Math.PI * t / 0.4f) : 0.4f;
            float half = size * scale / 2f;
            float x = left + i * barWidth * 2;
            canvas.drawRect(x, b.centerY() - half, x + barWidth, b.centerY() + half, paint);
        }
    }
}
