package com.makeramen.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the rounded image library (com.makeramen.roundedimageview): an ImageView drawn
 * with rounded corners. ILil(true), the name under which the app calls it, rounds the background
 * too.
 */
public class RoundedImageView extends ImageView {
    private float cornerRadius;
    private boolean roundBackground;
    private final Path clip = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void ILil(boolean mutateBackground) {
        roundBackground = mutateBackground;
        invalidate();
    }

    private Path roundedClip() {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        return clip;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!roundBackground) {
            super.draw(canvas);
            return;
        }
        canvas.save();
        canvas.clipPath(roundedClip());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(roundedClip());
        super.onDraw(canvas);
        canvas.restore();
    }
}
