/*
 * Holds one sticker bitmap placed in a view, with its position, rotation, border and delete and
 * rotate handles. setBitmap must come first, because it creates the matrix and every rectangle the
 * other methods use. Drags then go to translate or scaleAndRotate, which keep the matrix and the
 * rectangles in step. draw paints the bitmap through the matrix and, while the sticker is
 * selected, adds the border and handles rotated by the accumulated angle.
 */
package com.prilania.editor.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.jnote.dkydk.R;
import com.prilania.editor.utils.RectUtil;

public class StickerHelper {
    public float rotation = 0;
    public RectF stickerRect;
    public Bitmap bitmap;
    boolean selected = false;
    public RectF borderRect;
    public RectF deleteHandle;
    public RectF rotateHandle;
    private Paint deletePaint = new Paint();
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint rotatePaint;
    /**
     * Static, so the icons are decoded once and shared across instances. iconSrcRect is sized from
     * the delete icon and used for both icons.
     */
    private static Bitmap deleteIcon;
    private static Bitmap rotateIcon;
    private Rect iconSrcRect;
    public Matrix matrix;
    public Rect originalRect;
    /**
     * These follow the rotated, visible position of each handle. deleteHandle and rotateHandle
     * stay at the unrotated corners, because draw rotates the canvas around them.
     */
    public RectF rotateHandleOrigin;
    public RectF deleteHandleOrigin;
    private float initialWidth;
    public StickerHelper(Context context){
        fillPaint = new Paint();
        borderPaint = new Paint();

        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4);
        deletePaint = new Paint();
        deletePaint.setColor(Color.RED);
        deletePaint.setAlpha(120);

        rotatePaint = new Paint();
        rotatePaint.setColor(Color.GREEN);
        rotatePaint.setAlpha(120);
        if(deleteIcon == null){
            deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
        }
        if(rotateIcon == null){
            rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        }


    }
    /**
     * Grows the border by 25 px on every side. Because the growth is symmetric, borderRect stays
     * centred on stickerRect, so draw rotates about the sticker's centre.
     */
    private void expandBorder(){
        borderRect.left -= 25;
        borderRect.right += 25;
        borderRect.top -= 25;
        borderRect.bottom += 25;
    }
    public void draw(Canvas canvas){
        canvas.drawBitmap(bitmap, matrix, null);

            if(selected){
                canvas.save();
                canvas.rotate(rotation, borderRect.centerX(), borderRect.centerY());
                canvas.drawRoundRect(borderRect, 10, 10, borderPaint);
                canvas.drawBitmap(deleteIcon, iconSrcRect, deleteHandle, null);
                canvas.drawBitmap(rotateIcon, iconSrcRect, rotateHandle, null);
                canvas.restore();

            }

    }
    public void setBitmap(Bitmap bitmap, View containerView){
        this.bitmap = bitmap;

        originalRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Fits the bitmap within half the container width and keeps its aspect ratio. For an
        // 800x600 bitmap in a 1000x1600 view: width min(800, 500) = 500, height 500*600/800 = 375,
        // left 500-250 = 250 and top 800-187 = 613.
        int targetWidth = Math.min(bitmap.getWidth(), containerView.getWidth() >> 1);
        int targetHeight = (targetWidth * bitmap.getHeight()) / bitmap.getWidth();

        int left = (containerView.getWidth() >> 1) - (targetWidth >> 1);
        int top = (containerView.getHeight() >> 1) - (targetHeight >> 1);
        int right = left + targetWidth;
        int bottom = top + targetHeight;
        stickerRect = new RectF(left, top, right, bottom);

        //缩放到初始大小
        matrix = new Matrix();
        matrix.postTranslate(stickerRect.left, stickerRect.top);
        // Scaling about the top-left corner after the translate keeps that corner at (left, top).
        matrix.postScale((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight(), stickerRect.left, stickerRect.top);
        initialWidth = stickerRect.width();
        selected = true;

        borderRect = new RectF(stickerRect);
        //扩充边界
        expandBorder();
        iconSrcRect = new Rect(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        // Each handle is a 60x60 square centred on a border corner: delete at the top-left and
        // rotate at the bottom-right.
        deleteHandle = new RectF(borderRect.left-30, borderRect.top - 30, borderRect.left+30, borderRect.top + 30);
        rotateHandle = new RectF(borderRect.right-30, borderRect.bottom - 30, borderRect.right+30, borderRect.bottom+30);
        rotateHandleOrigin = new RectF(rotateHandle);
        deleteHandleOrigin = new RectF(deleteHandle);

    }
    public void scaleAndRotate(float touchX, float touchY, float dx, float dy){

        float centerX = stickerRect.centerX();
        float centerY = stickerRect.centerY();

        float newCenterX = rotateHandleOrigin.centerX();
        float newCenterY = rotateHandleOrigin.centerY();

        // These are vectors from the sticker centre to the rotate handle before and after the
        // drag. Their length ratio gives the scale and the angle between them gives the rotation.
        // For example, x0=100, y0=0 dragged by dx=0, dy=100 gives ratio 141.4/100 = 1.414 and an
        // angle of +45 degrees.
        float x0 = newCenterX - centerX;
        float y0 = newCenterY - centerY;
        float x1 = dx + newCenterX - centerX;
        float y1 = dy + newCenterY - centerY;

        float l0 = (float) Math.sqrt(x0 * x0 + y0 * y0);
        float l1 = (float) Math.sqrt(x1 * x1 + y1 * y1);
        float ratio = l1 / l0;

        // A step that would leave the sticker under 15% of its initial width is dropped entirely,
        // rotation included.
        if((stickerRect.width() * ratio / initialWidth) < 0.15f) return;
        matrix.postScale(ratio, ratio, stickerRect.centerX(), stickerRect.centerY());
        RectUtil.scaleRect(stickerRect, ratio);

        borderRect.set(stickerRect);
        expandBorder();


        rotateHandle.offsetTo(borderRect.right-30, borderRect.bottom - 30);
        deleteHandle.offsetTo(borderRect.left-30, borderRect.top -30);

        // The origin handles are reset to the unrotated corners and then rotated below by the full
        // accumulated rotation, so earlier rotation is not applied twice.
        rotateHandleOrigin.offsetTo(borderRect.right - 30, borderRect.bottom - 30);
        deleteHandleOrigin.offsetTo(borderRect.left - 30, borderRect.top - 30);

        float dot = x0 * x1 + y0 * y1;
        double cosTheta = dot / (l0 * l1);
        // Float rounding can push cosTheta slightly outside [-1, 1], where acos returns NaN, so it
        // is clamped back into that range.
        cosTheta = Math.max(-1, Math.min(1, cosTheta));
        float crossProduct = x0 * y1 - x1 * y0;
        // acos only spans 0 to 180 degrees, so the sign of the cross product supplies the
        // direction.
        float angle = (crossProduct > 0 ? 1 : -1) * (float) Math.toDegrees(Math.acos(cosTheta));
        rotation += angle;
        matrix.postRotate(angle, stickerRect.centerX(), stickerRect.centerY());
        RectUtil.rotateRect(rotateHandleOrigin, stickerRect.centerX(), stickerRect.centerY(), rotation);
        RectUtil.rotateRect(deleteHandleOrigin, stickerRect.centerX(), stickerRect.centerY(), rotation);

    }
    public void translate(float dx, float dy){
        matrix.postTranslate(dx, dy);
        stickerRect.offset(dx, dy);
        borderRect.offset(dx, dy);
        deleteHandle.offset(dx, dy);
        rotateHandle.offset(dx, dy);
        rotateHandleOrigin.offset(dx, dy);
        deleteHandleOrigin.offset(dx, dy);
    }
}
