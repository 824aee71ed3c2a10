/*
 * Draws a set of bitmap stickers and lets touches select, drag, scale-rotate or delete them.
 * Stickers are kept in insertion order under increasing integer ids. They are drawn in that order
 * and hit-tested in that same order on each press, so for mode and selection the last matching
 * sticker wins. A press picks a mode from which part of a sticker it hits. Later move events act
 * on the selected sticker in that mode, and release or cancel returns to idle.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prilania.editor.utils.RectUtil;

import java.util.LinkedHashMap;

public class StickerView extends View {
    /**
     * Touch modes are chosen on ACTION_DOWN and read on ACTION_MOVE; their numeric values only
     * need to differ.
     */
    private static int MODE_IDLE = 0;
    private static int MODE_DELETE = 2;
    private static int MODE_DRAG = 1;
    private static int MODE_SCALE = 3;

    private Context context;

    private Paint borderPaint = new Paint();
    private Paint overlayPaint = new Paint();

    /**
     * Insertion order makes the draw order the order of adding, so a later sticker paints over an
     * earlier one.
     */
    private LinkedHashMap<Integer, StickerHelper> stickers = new LinkedHashMap<>();
    private float lastX;
    private float lastY;

    /**
     * Incremented before each put, so ids start at 1 and the -1 used for no delete target can
     * never match an id.
     */
    private int nextId;

    private StickerHelper selectedSticker;
    private Point tmpPoint = new Point(0, 0);
    private int touchMode;

    public StickerView(Context context) {
        super(context);
        initView(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    // Rotates the touch point back by the sticker's rotation before testing it against the unrotated border
    private boolean isPointInSticker(StickerHelper sticker, float x, float y) {
        float pivotX = sticker.borderRect.centerX();
        float pivotY = sticker.borderRect.centerY();
        // Point holds ints, so the touch position is truncated to whole pixels; the same tmpPoint
        // is reused by every call.
        tmpPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(tmpPoint, pivotX, pivotY, -sticker.rotation);
        RectF rect = sticker.borderRect;
        return rect.contains(tmpPoint.x, tmpPoint.y);
    }

    private void initView(Context context) {
        this.context = context;
        touchMode = MODE_IDLE;
        borderPaint.setColor(Color.RED);
        borderPaint.setAlpha(100);
    }


    public void addSticker(Bitmap bitmap) {
        StickerHelper sticker = new StickerHelper(getContext());
        sticker.setBitmap(bitmap, this);
        // Marks the previous selection unselected before the new sticker is stored under the next
        // id.
        if (selectedSticker != null) {
            selectedSticker.selected = false;
        }
        nextId++;
        stickers.put(nextId, sticker);
        invalidate();
    }

    public void clearStickers() {
        stickers.clear();
        invalidate();
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers show up at the next
     * draw.
     */
    public LinkedHashMap<Integer, StickerHelper> getBank() {
        return stickers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Iterating the keySet of a LinkedHashMap follows insertion order, which sets the stacking
        // order on screen.
        for (Integer id : stickers.keySet()) {
            StickerHelper sticker = stickers.get(id);
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is only the starting value. The branches below set it to true when a
        // sticker claims the press, because a view that returns false on ACTION_DOWN gets no later
        // move events for that gesture.
        boolean handled = super.onTouchEvent(event);
        final int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                int handleStickerId = -1;
                // Every sticker is checked without stopping early, so a later sticker in the map
                // overrides the mode and selection set by an earlier one; for each sticker the
                // delete handle is tested before the rotate handle and the body.
                for (Integer id : stickers.keySet()) {
                    StickerHelper sticker = stickers.get(id);
                    if (sticker.deleteHandleOrigin.contains(x, y)) {
                        handleStickerId = id;
                        touchMode = MODE_DELETE;
                    } else if (sticker.rotateHandleOrigin.contains(x, y)) {
                        if (selectedSticker != null) {
                            selectedSticker.selected = false;
                        }
                        selectedSticker = sticker;
                        selectedSticker.selected = true;
                        touchMode = MODE_SCALE;
                        lastX = x;
                        lastY = y;
                        handled = true;
                    } else {
                        if (isPointInSticker(sticker, x, y)) {
                            if (selectedSticker != null) {
                                selectedSticker.selected = false;
                            }
                            selectedSticker = sticker;
                            selectedSticker.selected = true;
                            touchMode = MODE_DRAG;
                            lastX = x;
                            lastY = y;
                            handled = true;
                        }
                    }
                }
                // A press that hit nothing clears the selection. The mode check keeps a
                // delete-handle press, which leaves handled false, from clearing it.
                if (!handled && selectedSticker != null && touchMode == MODE_IDLE) {
                    selectedSticker.selected = false;
                    selectedSticker = null;
                    invalidate();
                }
                // Deletion only happens if no later sticker switched the mode away from
                // MODE_DELETE. handled stays false in that case, so no moves follow for that
                // press.
                if (handleStickerId > 0) {
                    if (touchMode == MODE_DELETE) {
                        stickers.remove(handleStickerId);
                        touchMode = MODE_IDLE;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = MODE_IDLE;
                handled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    // Movement is applied as the change since the last event, and then the last
                    // point advances; for example, going from (100,100) to (110,95) translates the
                    // sticker by (10,-5).
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (selectedSticker != null) {
                        selectedSticker.translate(dx,dy);
                        invalidate();
                    }
                    lastX = x;
                    lastY = y;
                } else if (touchMode == MODE_SCALE) {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (selectedSticker != null) {
                        // The previous point and the delta are passed on, and lastX and lastY
                        // advance afterwards, so each call sees only the newest step.
                        selectedSticker.scaleAndRotate(lastX, lastY, dx, dy);
                        invalidate();
                    }
                    lastX = x;
                    lastY = y;
                }
                // Move events are claimed in every mode, idle included.
                handled = true;
                break;
        }
        return handled;
    }

}
