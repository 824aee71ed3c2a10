/*
 * Checks RectUtil's in-place scaling and rotation of RectF boxes and integer Points.
 */
package com.prilania.editor.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectUtilTest {

    private static void assertRect(RectF rect, float l, float t, float r, float b) {
        assertEquals(l, rect.left, 0.001);
        assertEquals(t, rect.top, 0.001);
        assertEquals(r, rect.right, 0.001);
        assertEquals(b, rect.bottom, 0.001);
    }

    @Test
    public void scalingKeepsTheCentreAndTurningMovesOnlyTheCentre() {
        RectF rect = new RectF(10, 20, 50, 40);
        RectUtil.scaleRect(rect, 2);
        // The 40x20 box centred on (30,30) doubles to 80x40 on the same centre; a quarter of that
        // gives 20x10.
        assertRect(rect, -10, 10, 70, 50);
        RectUtil.scaleRect(rect, 0.25f);
        assertRect(rect, 20, 25, 40, 35);

        RectF box = new RectF(90, 0, 110, 10);
        RectUtil.rotateRect(box, 0, 0, 90);
        // The box centred on (100,5), turned 90 degrees about the origin, is centred on (-5,100)
        // but keeps its 20x10 sides unturned.
        assertRect(box, -15, 95, 5, 105);
        RectUtil.rotateRect(box, -5, 100, 33);
        assertRect(box, -15, 95, 5, 105);

        Point p = new Point(10, 5);
        RectUtil.rotatePoint(p, 5, 5, -90);
        assertEquals(new Point(5, 0), p);
        RectUtil.rotatePoint(p, 5, 5, 180);
        assertEquals(new Point(5, 10), p);
        p.set(3, 0);
        RectUtil.rotatePoint(p, 0, 0, 45);
        // (3,0) turned 45 degrees lands near (2.12,2.12), kept as the ints (2,2).
        assertEquals(new Point(2, 2), p);
    }
}
