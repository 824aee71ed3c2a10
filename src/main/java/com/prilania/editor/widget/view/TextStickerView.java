/*
 * onDraw recomputes the block's screen bounds from the current text, paint and offset on every
 * pass, and onTouchEvent hit-tests against those bounds, so a press is caught only where the text
 * was last drawn. A caught press records the finger position and each move shifts the offset,
 * which the next draw applies. clear resets the text, the offset and the linked input box
 * together.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 文字贴纸：把输入的文字画在涂鸦上方，开始时居中，按住文字可拖动。按在文字外的触摸不处理，交给下层视图。
 */
public class TextStickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 文字块在屏幕上的范围，每次绘制时更新，用于判断是否按在文字上 */
    private final RectF bounds = new RectF();
    private String text = "";
    private EditText editText;
    /** 文字块中心相对视图中心的偏移 */
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is in pixels, and centre alignment makes each drawText call centre its line on
        // the x passed in.
        paint.setTextSize(60);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * 去掉文字并清空输入框，否则下次输入时旧文字又会出现。
     */
    public void clear() {
        text = "";
        offsetX = 0;
        offsetY = 0;
        if (editText != null) {
            editText.setText("");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // split drops trailing empty strings, so "a\n" draws one line, while "" still yields a
        // single empty line of width 0.
        String[] lines = text.split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float lineHeight = paint.getFontSpacing();
        float cx = getWidth() / 2f + offsetX;
        float cy = getHeight() / 2f + offsetY;
        bounds.set(cx - width / 2, cy - lines.length * lineHeight / 2, cx + width / 2, cy + lines.length * lineHeight / 2);
        // ascent is negative, so subtracting it puts the first line's top at bounds.top; e.g. two
        // lines with a font spacing of 70 make a block 140 tall centred on cy.
        float baseline = bounds.top - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, cx, baseline, paint);
            baseline += lineHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 空文字的范围宽度为 0，contains 为 false
                if (!bounds.contains(x, y)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves add the finger's change since the previous event, so the block keeps its
                // grab point instead of jumping its centre under the finger.
                offsetX += x - lastX;
                offsetY += y - lastY;
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
