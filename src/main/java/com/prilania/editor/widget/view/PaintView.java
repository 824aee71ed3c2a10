/*
 * Draws freehand strokes and erases parts of them, keeping each finished stroke on an offscreen
 * bitmap that onDraw copies to the screen. A touch-down starts a new path, moves extend it, and
 * touch-up paints it through mBitmapCanvas with the pencil or the eraser paint. The bitmap and its
 * canvas are created in onMeasure or in resetCanvas.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class PaintView extends View {

    private final Context context;
    private boolean eraserEnabled = false;
    private Paint pencilPaint = new Paint();
    private Paint eraserPaint = new Paint();
    /**
     * Always replaced together with mBitmapCanvas, so committed strokes land on the bitmap that
     * onDraw shows.
     */
    private Bitmap bitmap;
    /**
     * Null until the first touch-down or resetCanvas, and while it is null onDraw shows nothing.
     */
    private Path currentPath;
    private Canvas mBitmapCanvas;

    private int eraserSize;


    public PaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaint();
        initExtra();
    }

    private void initPaint() {
        pencilPaint.setStyle(Paint.Style.STROKE);
        pencilPaint.setStrokeCap(Paint.Cap.ROUND);
        pencilPaint.setAntiAlias(true);
        pencilPaint.setDither(true);
    }

    private void initExtra() {

    }

    /**
     * Discards every stroke by making a blank bitmap of the measured size; createBitmap rejects a
     * zero width or height, so this needs a completed layout.
     */
    public void resetCanvas() {
        currentPath = new Path();
        bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        mBitmapCanvas = new Canvas(bitmap);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Finished strokes are already on the bitmap, each with the paint it was drawn with.
        if (currentPath != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The bitmap only grows, with what was drawn copied over, so a new measure pass loses no
        // stroke. A zero size makes no bitmap.
        Bitmap old = bitmap;
        // For example, a 1080x1500 bitmap measured at 1080x1200 is kept as it is, while one
        // measured at 1080x1800 becomes 1080x1800 with the old pixels at the top left.
        int width = Math.max(getMeasuredWidth(), old == null ? 0 : old.getWidth());
        int height = Math.max(getMeasuredHeight(), old == null ? 0 : old.getHeight());
        if (width > 0 && height > 0 && (old == null || width > old.getWidth() || height > old.getHeight())) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(bitmap);
            if (old != null) {
                mBitmapCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getAction keeps the pointer index bits, so events of a second finger match none of the
        // cases below and fall to default.
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                currentPath = new Path();
                // The eraser copies the pencil's round cap and stroke style and takes its width
                // from eraserSize as it is at touch-down; DST_IN with zero alpha clears the bitmap
                // to transparent along the path.
                if (eraserEnabled) {
                    eraserPaint = new Paint(pencilPaint);
                    eraserPaint.setAlpha(0);
                    eraserPaint.setStrokeWidth(eraserSize);
                    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    eraserPaint.setColor(Color.TRANSPARENT);
                }
                currentPath.moveTo(x, y);
                break;

            case MotionEvent.ACTION_MOVE:

                currentPath.lineTo(x, y);
                break;

            case MotionEvent.ACTION_UP:

                // The stroke is committed with the current paint and only becomes visible here;
                // move events extend the path but do not redraw.
                if (eraserEnabled)
                    mBitmapCanvas.drawPath(currentPath, eraserPaint);
                else
                    mBitmapCanvas.drawPath(currentPath, pencilPaint);
                // Which paint is used depends on eraserEnabled at touch-up, and the invalidate
                // makes onDraw copy the updated bitmap.
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;

            default:
                break;
        }

        return true;

    }

    public void setEraserEnable(boolean enable) {
        eraserEnabled = enable;
    }

    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    /**
     * Pencil width and colour are read when the stroke is committed at touch-up, so a change made
     * during a stroke applies to that stroke too.
     */
    public void setPencilSize(int pencilSize) {
        pencilPaint.setStrokeWidth(pencilSize);
    }

    public void setPencilColor(int color) {
        pencilPaint.setColor(color);
    }
}
