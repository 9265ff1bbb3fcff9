/*
 * Draws a bitmap stretched into a rect in view pixels, turned about that rect's centre. setImage
 * and the angle setters each ask for a redraw. onDraw takes the turned bounds from
 * getImageNewRect, in bitmap pixels, converts them to view pixels, and shrinks the picture by the
 * resulting factor together with imageScale.
 */
package com.tortenia.removalfree.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rotate panel of the crop and rotate tool: shows a photo where the editor showed it, turned
 * about its centre, shrunk when turned so that it stays inside the view.
 */
public final class RotateImageView extends View {
    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private int rotateAngle;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Scale of the picture over the rect it was given (1 = as given). */
    public float imageScale = 1f;

    /** Colour painted behind the picture (0: none). */
    public int fillColor;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows bitmap in rect (view pixels), unturned. */
    public void setImage(Bitmap bitmap, RectF rect) {
        this.bitmap = bitmap;
        imageRect.set(rect);
        rotateAngle = 0;
        invalidate();
    }

    /** Turns the picture to angle degrees (clockwise). */
    public void rotateImage(int angle) {
        rotateAngle = angle;
        invalidate();
    }

    public void rotateTo(int angle) {
        rotateImage(angle);
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    /** The bounds of the turned picture, in the bitmap's pixels. */
    public RectF getImageNewRect() {
        double rad = Math.toRadians(rotateAngle);
        // Taking absolute values keeps the box positive at any angle. A 1000 x 500 bitmap at 90
        // degrees gives about 500 x 1000, and at 45 degrees about 1061 x 1061.
        double cos = Math.abs(Math.cos(rad)), sin = Math.abs(Math.sin(rad));
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return new RectF(0, 0, (float) (w * cos + h * sin), (float) (w * sin + h * cos));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fillColor != 0) canvas.drawColor(fillColor);
        if (bitmap == null) return;
        RectF turned = getImageNewRect();
        // Each turned size is brought to view pixels by the rect's own scale on that axis, and fit
        // never enlarges the picture. Example: a 1000 x 500 bitmap in a 400 x 200 rect, at 90
        // degrees, is 200 x 400; in a 400 x 300 view, fit is min(1, 2, 0.75) = 0.75.
        float fit = Math.min(1f, Math.min(getWidth() / (turned.width() * imageRect.width() / bitmap.getWidth()),
                getHeight() / (turned.height() * imageRect.height() / bitmap.getHeight())));
        canvas.save();
        // Both transforms pivot on the rect's centre, so the picture turns and shrinks in place.
        canvas.rotate(rotateAngle, imageRect.centerX(), imageRect.centerY());
        canvas.scale(imageScale * fit, imageScale * fit, imageRect.centerX(), imageRect.centerY());
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        canvas.restore();
    }
}
