/*
 * Shows a bitmap through touchMatrix, which is reset to the fitted scale with the photo centred
 * whenever the view or bitmap size changes. Pinching zooms it and flinging moves it, with
 * fixTranslation keeping the photo on screen. Every change is copied to imageMatrix so it takes
 * effect. touchState records a running zoom or fling, and other classes change it through the
 * companion's setState. maskInImage maps a stroke in view pixels back into photo pixels.
 */
package com.tortenia.removalfree.touchview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.pathmask.PathMaskSystemViewListener
import app.scroll.CompatScroller
import app.touch.ImageTouchListener
import app.touchview.TouchMode

/**
 * The editor's photo: fitted to the view, zoomed by pinching and moved by dragging or flinging.
 * With drawingEnabled a finger paints a brush stroke (ImageTouchListener does the touch handling);
 * the finished stroke goes to pathMaskListener as a mask in image pixels.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var zoomEnabled = true
    val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    val gestureDetector = GestureDetector(context, FlingListener())
    val touchMatrix = Matrix()
    /**
     * Outside code changes this only through setState. When a fling ends, it resets the state to
     * NONE only if no zoom took over.
     */
    var touchState = TouchMode.NONE
        private set
    var fling: Fling? = null
    var viewWidth = 0
    var viewHeight = 0

    /** While a mask is painted the photo stays where it is. */
    var mIsPathMaskEnabled = false
    var drawingEnabled = false

    /** Paint a straight line from the first to the last point instead of the finger's path. */
    var straightLine = false
    val brushPath = Path()
    val linePath = Path()
    val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x9900FF00.toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 40f * resources.displayMetrics.density
    }
    var startX = 0f
    var startY = 0f
    var lastX = 0f
    var lastY = 0f
    var moveCount = 0
    val minMoveCount = 3

    /** The magnifier: a copy of the screen around the finger, drawn in the top-left corner. */
    val snapshotWidth = (100 * resources.displayMetrics.density).toInt()
    val snapshotHeight = snapshotWidth
    var snapshotBitmap: Bitmap? = null
    var snapshotX = 0
    var snapshotY = 0
    lateinit var mDrawingCacheBitmap: Bitmap
    var userTouchListener: View.OnTouchListener? = null
    var pathMaskListener: PathMaskSystemViewListener? = null
    private var baseScale = 1f

    init {
        scaleType = ScaleType.MATRIX
        setOnTouchListener(ImageTouchListener(this))
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // A bitmap the same size as the current one keeps the zoom and pan, for example when an
        // edit replaces the photo. Any other size, or a null on either side, refits.
        val sameSize = drawable != null && bm != null &&
            drawable.intrinsicWidth == bm.width && drawable.intrinsicHeight == bm.height
        super.setImageBitmap(bm)
        if (!sameSize) fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Refitting on every size change discards any zoom. With zero width or height, fitImage
        // waits for a real size.
        fitImage()
    }

    /** Redraws after the shown bitmap changed in place, dropping any stroke in progress. */
    fun refresh() {
        resetPath()
        invalidate()
    }

    fun resetPath() {
        brushPath.reset()
        linePath.reset()
        moveCount = 0
        invalidate()
    }

    /** Keeps the photo on screen: centred on an axis where it fits, edge to edge where it doesn't. */
    fun fixTranslation() {
        val bounds = imageBounds() ?: return
        val dx = fix(bounds.left, bounds.width(), viewWidth.toFloat())
        val dy = fix(bounds.top, bounds.height(), viewHeight.toFloat())
        touchMatrix.postTranslate(dx, dy)
    }

    /** The stroke bitmap, in view pixels, drawn onto a transparent bitmap the size of the photo. */
    fun maskInImage(viewMask: Bitmap): Bitmap {
        val d = drawable
        // The result is sized to the photo's own pixels, so parts of the stroke outside the photo
        // fall off its edges.
        val mask = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val toImage = Matrix()
        // The inverse maps view coordinates back to photo coordinates: at scale 2 with a 100 px
        // offset, view x 300 lands on photo x 100.
        touchMatrix.invert(toImage)
        Canvas(mask).apply {
            concat(toImage)
            drawBitmap(viewMask, 0f, 0f, null)
        }
        return mask
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after the photo so the stroke lies over it; straightLine chooses which of the two
        // paths is shown.
        canvas.drawPath(if (straightLine) linePath else brushPath, pathPaint)
        snapshotBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    /**
     * Returns the shift that fixTranslation applies, here in a 1000 px view. A 600 px photo at 100
     * gets 100, which centres it at 200. A 1500 px photo at 50 gets -50. One at -800 ends at 700,
     * so it gets 300 and its right edge meets the view's.
     */
    private fun fix(start: Float, size: Float, viewSize: Float): Float = when {
        size <= viewSize -> (viewSize - size) / 2 - start
        start > 0 -> -start
        start + size < viewSize -> viewSize - start - size
        else -> 0f
    }

    private fun imageBounds(): RectF? {
        val d = drawable ?: return null
        val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        touchMatrix.mapRect(bounds)
        return bounds
    }

    private fun fitImage() {
        val d = drawable ?: return
        if (viewWidth == 0 || viewHeight == 0) return
        // The smaller ratio makes the whole photo fit. A 2000 by 1000 photo in a 1080 by 1920 view
        // gives min(0.54, 1.92) = 0.54, so it shows at 1080 by 540, centred 690 px down.
        baseScale = minOf(viewWidth.toFloat() / d.intrinsicWidth, viewHeight.toFloat() / d.intrinsicHeight)
        touchMatrix.setScale(baseScale, baseScale)
        fixTranslation()
        imageMatrix = touchMatrix
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            setState(this@TouchImageView, TouchMode.ZOOM)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = getImageWidth(this@TouchImageView) / drawable.intrinsicWidth
            // The zoom stays between the fitted size and four times it.
            val factor = (scale * detector.scaleFactor).coerceIn(baseScale, baseScale * 4) / scale
            // For example, a fit of 0.5, a current scale of 1.8 and a pinch factor of 1.25 give
            // 2.25, clamped to 2.0. The matrix then grows by 2.0 / 1.8, about 1.11, around the
            // pinch centre.
            touchMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            fixTranslation()
            imageMatrix = touchMatrix
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            setState(this@TouchImageView, TouchMode.NONE)
        }
    }

    private inner class FlingListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // While a mask is being painted, a fling does nothing and reports that it wasn't
            // handled.
            if (mIsPathMaskEnabled) return false
            fling?.scroller?.overScroller?.forceFinished(true)
            fling = Fling(this@TouchImageView, velocityX.toInt(), velocityY.toInt()).also { postOnAnimation(it) }
            return true
        }
    }

    /** Moves the photo on after a fling until the scroller stops or a touch ends it. */
    class Fling(val imageView: TouchImageView, velocityX: Int, velocityY: Int) : Runnable {
        val scroller = CompatScroller(imageView.context)
        private var lastX = 0
        private var lastY = 0

        init {
            setState(imageView, TouchMode.FLING)
            // The scroller starts at 0,0 with limits of 10000 either way. Only the change between
            // frames is used, so the starting point doesn't matter.
            scroller.overScroller.fling(0, 0, velocityX, velocityY, -10000, 10000, -10000, 10000)
        }

        override fun run() {
            val overScroller = scroller.overScroller
            // When the scroller is done, the state returns to NONE only if it is still FLING, so a
            // zoom begun meanwhile keeps its state.
            if (overScroller.isFinished || !overScroller.computeScrollOffset()) {
                if (imageView.touchState === TouchMode.FLING) setState(imageView, TouchMode.NONE)
                imageView.fling = null
                return
            }
            // Moves by the distance since the last frame, not the total, because touchMatrix
            // already holds the earlier moves.
            imageView.touchMatrix.postTranslate((overScroller.currX - lastX).toFloat(), (overScroller.currY - lastY).toFloat())
            lastX = overScroller.currX
            lastY = overScroller.currY
            imageView.fixTranslation()
            imageView.imageMatrix = imageView.touchMatrix
            imageView.postOnAnimation(this)
        }
    }

    companion object {
        @JvmStatic
        fun setState(view: TouchImageView, state: TouchMode) {
            view.touchState = state
        }

        /** The photo's width on screen at the current zoom. */
        @JvmStatic
        fun getImageWidth(view: TouchImageView): Float {
            val values = FloatArray(9)
            view.touchMatrix.getValues(values)
            return view.drawable.intrinsicWidth * values[Matrix.MSCALE_X]
        }

        @JvmStatic
        fun getImageHeight(view: TouchImageView): Float {
            val values = FloatArray(9)
            view.touchMatrix.getValues(values)
            return view.drawable.intrinsicHeight * values[Matrix.MSCALE_Y]
        }
    }
}
