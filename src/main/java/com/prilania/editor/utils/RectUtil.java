/*
 * Geometry helpers that change their arguments in place: scaling keeps a rectangle's center, and
 * rotation moves a rectangle's center or a point around a pivot through one shared rotate routine.
 */
package com.prilania.editor.utils;

import android.graphics.Point;
import android.graphics.RectF;

public class RectUtil {
    /**
     * 以中心为基点缩放
     */
    public static void scaleRect(RectF rect, float ratio) {
        // E.g. a 10 by 4 rect scaled by 0.5 becomes 5 by 2 around the same center.
        float halfWidth = rect.width() * ratio / 2;
        float halfHeight = rect.height() * ratio / 2;
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /**
     * 矩形大小不变，中心绕 (centerX, centerY) 旋转 degrees 度
     */
    public static void rotateRect(RectF rect, float centerX, float centerY, float degrees) {
        float[] point = rotate(rect.centerX(), rect.centerY(), centerX, centerY, degrees);
        // Only translates, so width, height and axis alignment are kept.
        rect.offset(point[0] - rect.centerX(), point[1] - rect.centerY());
    }

    /**
     * 点绕 (pivotX, pivotY) 旋转 degrees 度，结果取整
     */
    public static void rotatePoint(Point point, float pivotX, float pivotY, float degrees) {
        float[] rotated = rotate(point.x, point.y, pivotX, pivotY, degrees);
        point.set(Math.round(rotated[0]), Math.round(rotated[1]));
    }

    private static float[] rotate(float x, float y, float pivotX, float pivotY, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        float dx = x - pivotX;
        float dy = y - pivotY;
        // Standard rotation; with y growing downward, positive degrees turn clockwise on screen,
        // e.g. (1,0) around the origin by 90 gives (0,1).
        return new float[]{(float) (pivotX + dx * cos - dy * sin), (float) (pivotY + dx * sin + dy * cos)};
    }
}
