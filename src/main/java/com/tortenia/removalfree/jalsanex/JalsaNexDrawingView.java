/*
 * Lets the user paint a brush mask over a bitmap. The source is fitted and centred in the padded
 * view, and touch points are mapped back through the inverse matrix into source-pixel coordinates.
 * Strokes are therefore drawn directly into an overlay bitmap the size of the source, and onDraw
 * stretches both bitmaps into the same imageBounds. Finished strokes are stored with their radius
 * so redrawMask can rebuild the overlay over a base mask loaded by applyMask. Until
 * setSourceBitmap is called, nothing is drawn and touches are ignored.
 */
package com.tortenia.removalfree.jalsanex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Pair;

import drawing.BrushStroke;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class JalsaNexDrawingView extends View {
    /**
     * Finished strokes in bitmap coordinates, each with the radius it was drawn at;
     * setSourceBitmap and applyMask empty the list.
     */
    public final ArrayList strokes = new ArrayList();
    /**
     * The stroke in progress; it is reset on ACTION_DOWN and again once it has been copied into
     * strokes.
     */
    public final Path currentPath = new Path();
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Shows every non-transparent overlay pixel as green rgb(0, 215, 137) at alpha 140 of 255,
     * about 55% opaque. SRC_IN keeps the overlay's coverage and replaces its colour.
     */
    public final Paint overlayPaint;
    /**
     * Round caps and joins give each segment half-disc ends, so consecutive segments and single
     * points read as one round brush.
     */
    public final Paint strokePaint;

    /**
     * Receives hasEdits() as a Boolean when a stroke ends, after applyMask and after
     * setSourceBitmap.
     */
    public Function1 onMaskChanged;
    /**
     * Radius in view pixels; scaledBrushRadius converts it to bitmap pixels before drawing.
     */
    public float brushRadiusPx = 40f;

    /**
     * Where the fitted bitmap sits in the view. It stays empty until the first successful fit, and
     * while empty no touch lands inside it.
     */
    public final RectF imageBounds = new RectF();
    public final Matrix imageMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();

    public Bitmap sourceBitmap;


    /**
     * Base mask set by applyMask, at the source's size; redrawMask paints it under the replayed
     * strokes.
     */
    public Bitmap maskBitmap;

    public Bitmap overlayBitmap;
    /**
     * Draws into overlayBitmap, so everything drawn through it uses bitmap coordinates.
     */
    public Canvas maskCanvas;

    /**
     * Set once anything is drawn or a mask is applied; only setSourceBitmap clears it.
     */
    public boolean dirty;
    public boolean maskLoaded;
    public float lastX, lastY;

    public JalsaNexDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        overlayPaint.setAlpha(140);
        overlayPaint.setColorFilter(new PorterDuffColorFilter(Color.rgb(0, 215, 137), PorterDuff.Mode.SRC_IN));
        overlayPaint.setAntiAlias(true);
        this.overlayPaint = overlayPaint;

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.WHITE);
        this.strokePaint = strokePaint;
    }

    public final Function1 getOnMaskChanged() {
        return this.onMaskChanged;
    }

    public final void setOnMaskChanged(Function1 listener) {
        this.onMaskChanged = listener;
    }

    public final void setBrushRadiusPx(float radius) {
        // Values below 4 are raised to 4, for example 1.5 becomes 4; there is no upper limit.
        this.brushRadiusPx = radius < 4f ? 4f : radius;
    }

    /**
     * Resets all per-image state. The old overlay and mask are recycled and a fresh transparent
     * overlay is made at the new size. Strokes and flags are cleared, and the listener is told
     * there are no edits.
     */
    public final void setSourceBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.sourceBitmap = bitmap;
        Bitmap previousOverlay = this.overlayBitmap;
        if (previousOverlay != null) {
            previousOverlay.recycle();
        }
        Bitmap previousMask = this.maskBitmap;
        if (previousMask != null) {
            previousMask.recycle();
        }
        this.maskBitmap = null;
        Bitmap overlay = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.overlayBitmap = overlay;
        maskCanvas = new Canvas(overlay);
        strokes.clear();
        this.dirty = false;
        this.maskLoaded = false;
        this.currentPath.reset();
        // If the view has no size yet, this returns early and onSizeChanged fits the image later.
        updateImageMatrix();
        invalidate();
        notifyMaskChanged();
    }

    /**
     * Fits the source inside the padded area, keeping its aspect ratio, and centres it. For a
     * 2000x1000 bitmap in a 1080x1920 view with no padding, scale = min(0.54, 1.92) = 0.54. That
     * gives 1080x540 with its top at (1920 - 540) / 2 = 690, so imageBounds is (0, 690, 1080,
     * 1230).
     */
    public final void updateImageMatrix() {
        Bitmap source = this.sourceBitmap;
        if (source == null) {
            return;
        }
        float width = (getWidth() - getPaddingStart()) - getPaddingEnd();
        float height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        float bitmapWidth = source.getWidth();
        float bitmapHeight = source.getHeight();
        float scale = Math.min(width / bitmapWidth, height / bitmapHeight);
        float scaledWidth = bitmapWidth * scale;
        float scaledHeight = bitmapHeight * scale;
        float paddingStart = ((width - scaledWidth) / 2.0f) + getPaddingStart();
        float paddingTop = ((height - scaledHeight) / 2.0f) + getPaddingTop();
        this.imageBounds.set(paddingStart, paddingTop, scaledWidth + paddingStart, scaledHeight + paddingTop);
        this.imageMatrix.reset();
        this.imageMatrix.postScale(scale, scale);
        this.imageMatrix.postTranslate(paddingStart, paddingTop);
        // If inversion fails, the inverse is set to identity rather than keeping stale values.
        if (this.imageMatrix.invert(this.inverseMatrix)) {
            return;
        }
        this.inverseMatrix.reset();
    }

    /**
     * Scales the radius by bitmap width over shown width; a 2000-pixel bitmap shown 1080 wide
     * turns radius 40 into about 74. Before layout, or without a source, the raw radius is used.
     */
    public final float scaledBrushRadius() {
        if (this.imageBounds.width() <= 0.0f) {
            return this.brushRadiusPx;
        }
        Bitmap source = this.sourceBitmap;
        if (source == null) {
            return this.brushRadiusPx;
        }
        return this.brushRadiusPx * (source.getWidth() / this.imageBounds.width());
    }

    public final void drawSegment(float x1, float y1, float x2, float y2) {
        Paint paint = this.strokePaint;
        // Stroke width is a diameter, hence twice the radius.
        paint.setStrokeWidth(scaledBrushRadius() * 2.0f);
        paint.setStyle(Paint.Style.STROKE);
        this.dirty = true;
        Canvas canvas = this.maskCanvas;
        if (canvas != null) {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
    }

    public final boolean hasEdits() {
        return this.dirty || !this.currentPath.isEmpty();
    }

    public final void notifyMaskChanged() {
        Function1 listener = this.onMaskChanged;
        if (listener != null) {
            listener.invoke(hasEdits());
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Bitmap source = this.sourceBitmap;
        if (source == null) {
            return;
        }
        // Both bitmaps go into the same imageBounds, and the overlay has the source's size, so
        // their pixels line up.
        canvas.drawBitmap(source, null, this.imageBounds, this.bitmapPaint);
        Bitmap overlay = this.overlayBitmap;
        if (overlay != null) {
            canvas.drawBitmap(overlay, null, this.imageBounds, this.overlayPaint);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the image whenever the size changes, including at the first layout.
        updateImageMatrix();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning false on ACTION_DOWN, here or below, makes Android stop delivering the rest of
        // that gesture to this view.
        if (this.sourceBitmap == null) {
            return false;
        }

        float touchX = event.getX();
        float touchY = event.getY();
        // Map the touch point into source bitmap coordinates, clamped to its bounds
        Bitmap source = this.sourceBitmap;
        Pair coords;
        // Touches outside the shown image are ignored, but ACTION_UP or ACTION_CANCEL there still
        // ends the stroke, at its last point inside.
        if (source == null || !this.imageBounds.contains(touchX, touchY)) {
            coords = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ? new Pair(Float.valueOf(this.lastX), Float.valueOf(this.lastY)) : null;
        } else {
            float[] points = {touchX, touchY};
            // Converts the view point into bitmap pixels, then clamps each axis to 0..size-1. For
            // example, x = -3 becomes 0, and 2005 in a 2000-wide bitmap becomes 1999.
            this.inverseMatrix.mapPoints(points);
            coords = new Pair(
                    Float.valueOf(Math.max(0.0f, Math.min(points[0], source.getWidth() - 1.0f))),
                    Float.valueOf(Math.max(0.0f, Math.min(points[1], source.getHeight() - 1.0f))));
        }
        if (coords == null) {
            return false;
        }

        // getAction is unmasked, so pointer down and up events from extra fingers match no case
        // and go to the superclass.
        int action = event.getAction();
        Path path = this.currentPath;
        float mappedX = ((Number) coords.getFirst()).floatValue();
        float mappedY = ((Number) coords.getSecond()).floatValue();
        switch (action) {
            // ACTION_DOWN starts a new path and stamps a round dot, so a tap without movement
            // still paints.
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(((Number) coords.getFirst()).floatValue(),
                        ((Number) coords.getSecond()).floatValue());
                // lastX and lastY hold the previous bitmap point, where each following segment
                // starts.
                this.lastX = ((Number) coords.getFirst()).floatValue();
                this.lastY = ((Number) coords.getSecond()).floatValue();
                Paint paint = this.strokePaint;
                paint.setStrokeWidth(scaledBrushRadius() * 2.0f);
                this.dirty = true;
                Canvas canvas = this.maskCanvas;
                if (canvas != null) {
                    canvas.drawPoint(mappedX, mappedY, paint);
                }
                invalidate();
                return true;
            // ACTION_UP and ACTION_CANCEL both finish the stroke and store it so redrawMask can
            // replay it. Only UP counts as a click.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float endX = ((Number) coords.getFirst()).floatValue();
                float endY = ((Number) coords.getSecond()).floatValue();
                path.lineTo(endX, endY);
                drawSegment(this.lastX, this.lastY,
                        ((Number) coords.getFirst()).floatValue(), ((Number) coords.getSecond()).floatValue());
                // The path object is reused, so it is copied before the reset. The stored radius
                // keeps this stroke's width even if the brush changes later.
                Path strokePath = new Path(path);
                float strokeRadius = scaledBrushRadius();
                this.strokes.add(new BrushStroke(strokePath, strokeRadius));
                path.reset();
                invalidate();
                notifyMaskChanged();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    super.performClick();
                }
                return true;
            // On ACTION_MOVE the path curves to the midpoint of the last two points for smoothing,
            // and the overlay gets a straight segment to the new point.
            case MotionEvent.ACTION_MOVE:
                float previousX = this.lastX;
                float midX = (((Number) coords.getFirst()).floatValue() + previousX) / 2.0f;
                float previousY = this.lastY;
                float midY = (((Number) coords.getSecond()).floatValue() + previousY) / 2.0f;
                path.quadTo(this.lastX, this.lastY, midX, midY);
                drawSegment(this.lastX, this.lastY,
                        mappedX, mappedY);
                // Updated after drawing so that the next segment starts from this point.
                this.lastX = ((Number) coords.getFirst()).floatValue();
                this.lastY = ((Number) coords.getSecond()).floatValue();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override // android.view.View
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Rebuilds the overlay: it clears it, draws the base mask at the origin if there is one, then
     * replays each stored stroke at its own width. It does not call invalidate itself.
     */
    public final void redrawMask() {
        Canvas canvas = this.maskCanvas;
        if (canvas == null) {
            return;
        }
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        Bitmap bitmap = this.maskBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        ArrayList<BrushStroke> strokeList = this.strokes;
        Paint paint = this.strokePaint;
        for (BrushStroke stroke : strokeList) {
            paint.setStrokeWidth(stroke.radius * 2.0f);
            canvas.drawPath(stroke.path, paint);
        }
    }

    /**
     * Loads a mask of any size. It is stretched to the source's size into a new maskBitmap, which
     * becomes the base for redrawMask, and is also drawn into the cleared overlay. Earlier strokes
     * are dropped, and a call made before setSourceBitmap does nothing.
     */
    public final void applyMask(Bitmap bitmap) {
        Canvas canvas = this.maskCanvas;
        if (canvas == null) {
            return;
        }
        Bitmap source = this.sourceBitmap;
        if (source == null) {
            return;
        }
        this.strokes.clear();
        Bitmap previousMask = this.maskBitmap;
        if (previousMask != null) {
            previousMask.recycle();
        }
        // For example, a 500x250 mask for a 2000x1000 source is stretched four times each way, so
        // its pixels match the overlay's.
        Bitmap scaledMask = Bitmap.createBitmap(
                source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(scaledMask).drawBitmap(bitmap,
                null,
                new Rect(0, 0, source.getWidth(), source.getHeight()),
                null);
        this.maskBitmap = scaledMask;
        this.maskLoaded = true;
        // A loaded mask counts as an edit, so the listener is told hasEdits is true.
        this.dirty = true;
        this.currentPath.reset();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmap,
                null,
                new Rect(0, 0, source.getWidth(), source.getHeight()),
                null);
        invalidate();
        notifyMaskChanged();
    }
}
