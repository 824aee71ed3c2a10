/*
 * addAmplitude appends to a deque, trims the oldest entries down to the number of slots the
 * current width holds (at least one), then redraws; onDraw walks the deque oldest first from the
 * left edge.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jnote.dkydk.R;

import java.util.ArrayDeque;

/**
 * 录音波形：保留能铺满宽度的最近振幅，以竖条沿垂直中线绘制
 */
public class WaveView extends View {
    private final ArrayDeque<Short> amplitudes = new ArrayDeque<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float step;       //每根竖条占的宽度

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each slot is 3 dp and the stroke is two thirds of that, leaving a 1 dp gap; at density 2
        // a 300 px wide view holds 50 bars.
        step = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(context.getColor(R.color.accent));
        paint.setStrokeWidth(step * 2 / 3);
    }

    public void addAmplitude(short amplitude) {
        amplitudes.addLast(amplitude);
        int max = Math.max(1, (int) (getWidth() / step));
        while (amplitudes.size() > max) {
            amplitudes.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = step / 2;
        for (short amplitude : amplitudes) {
            // Half-height is the sample's share of the 16-bit range times centerY, e.g. 16384
            // reaches half of centerY; a silent sample still gets a 1 px bar.
            float h = Math.max(1, Math.abs(amplitude) / 32768f * centerY);
            canvas.drawLine(x, centerY - h, x, centerY + h, paint);
            x += step;
        }
    }
}
