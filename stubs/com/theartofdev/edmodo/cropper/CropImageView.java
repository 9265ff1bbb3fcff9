// Stands in for Android-Image-Cropper's CropImageView (no registry serves it), with the members
// the editor calls: setImageBitmap, setFixedAspectRatio, e(w, h) = setAspectRatio, and
// getCroppedImage. It shows the photo fitted in the view with a crop window over it; a drag inside
// the window moves it, a drag at a corner resizes it (keeping a fixed ratio).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only the window's inside and its four corners take drags here, with no edge handles, guidelines
 * or rotation, all of which the real Android-Image-Cropper view offers.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    /** The crop window, in the bitmap's pixels. */
    private final RectF window = new RectF();
    private boolean fixed;
    private float ratio = 1f;
    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private int corner = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        resetWindow();
    }

    /** setAspectRatio: the window keeps width : height from now on. */
    public void e(int width, int height) {
        // A zero or negative size is not rejected here, where the real setAspectRatio throws
        // IllegalArgumentException; a height of 0 gives an infinite ratio.
        ratio = (float) width / height;
        setFixedAspectRatio(true);
    }

    /** The part of the photo inside the window. */
    public Bitmap getCroppedImage() {
        int left = Math.round(window.left), top = Math.round(window.top);
        int width = Math.max(1, Math.min(Math.round(window.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(window.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** The whole photo, or the largest centred part of the fixed ratio. */
    private void resetWindow() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixed) {
            if (w / h > ratio) w = h * ratio; else h = w / ratio;
        }
        window.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        invalidate();
    }

    /** Bitmap pixels to view pixels: the photo fitted and centred. */
    private Matrix toView() {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        Matrix m = toView();
        canvas.drawBitmap(bitmap, m, null);
        RectF photo = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF(window);
        m.mapRect(photo);
        m.mapRect(shown);
        canvas.drawRect(photo.left, photo.top, photo.right, shown.top, shade);
        canvas.drawRect(photo.left, shown.bottom, photo.right, photo.bottom, shade);
        canvas.drawRect(photo.left, shown.top, shown.left, shown.bottom, shade);
        canvas.drawRect(shown.right, shown.top, photo.right, shown.bottom, shade);
        canvas.drawRect(shown, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        toView().invert(inverse);
        inverse.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // corners 0..3: top-left, top-right, bottom-right, bottom-left; 4: inside
                float reach = 24 * getResources().getDisplayMetrics().density * inverse.mapRadius(1f);
                float[][] corners = {{window.left, window.top}, {window.right, window.top}, {window.right, window.bottom}, {window.left, window.bottom}};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(corners[i][0] - x, corners[i][1] - y) < reach) corner = i;
                }
                if (corner < 0 && window.contains(x, y)) corner = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner == 4) move(x - lastX, y - lastY); else if (corner >= 0) resize(x, y);
                invalidate();
                break;
            default:
                corner = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void move(float dx, float dy) {
        dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
        dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
        window.offset(dx, dy);
    }

    private void resize(float x, float y) {
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        // the corner opposite the dragged one stays put
        float ax = corner == 0 || corner == 3 ? window.right : window.left;
        float ay = corner < 2 ? window.bottom : window.top;
        x = Math.max(0, Math.min(x, bitmap.getWidth()));
        y = Math.max(0, Math.min(y, bitmap.getHeight()));
        float w = Math.max(min, Math.abs(x - ax)), h = Math.max(min, Math.abs(y - ay));
        if (fixed) {
            h = w / ratio;
            float room = ay == window.bottom ? ay : bitmap.getHeight() - ay;
            if (h > room) {
                h = room;
                w = h * ratio;
            }
        }
        float left = ax == window.right ? ax - w : ax, top = ay == window.bottom ? ay - h : ay;
        window.set(Math.max(0, left), Math.max(0, top), Math.min(bitmap.getWidth(), left + w), Math.min(bitmap.getHeight(), top + h));
    }
}
