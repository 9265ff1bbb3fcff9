/*
 * Handles touches for two kinds of view, chosen by the constructor used: an AutoCompleteTextView
 * whose dropdown is shown on each tap, and a TouchImageView that is panned, zoomed and drawn on.
 * For the image view, each event first goes to the scale and gesture detectors and then updates
 * the drag state and the matrix. When drawing is enabled, it then extends a smoothed brush path
 * and a straight line path, requests pixel copies around the finger, and renders the stroke into a
 * bitmap when the finger lifts. The pan block runs before the drawing block and sets the state the
 * drawing block checks.
 */
package app.touch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.widget.AutoCompleteTextView
import app.touchview.DelayedClearTask
import app.touchview.PixelCopyListener
import app.touchview.TouchMode
import app.touchview.ViewSnapshotTask
import com.tortenia.removalfree.touchview.TouchImageView

class ImageTouchListener : View.OnTouchListener {

    // 0: dropdown text field, 1: touch image view
    val mode: Int
    /**
     * Either a DropdownMenuHelper or a TouchImageView, depending on mode.
     */
    val _holder: Any
    /**
     * The AutoCompleteTextView in mode 0, or the last touch point used for panning in mode 1.
     */
    val state: Any

    constructor(view: TouchImageView) {
        mode = 1
        _holder = view
        state = PointF()
    }

    constructor(helper: DropdownMenuHelper, view: AutoCompleteTextView) {
        mode = 0
        _holder = helper
        state = view
    }

    /**
     * Dispatches on mode and casts the stored values back to the types each constructor stored.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (mode) {
            0 -> onTouch(state as AutoCompleteTextView, event, _holder as DropdownMenuHelper)
            else -> onTouch(_holder as TouchImageView, event, state as PointF, v)
        }
    }

    private fun onTouch(
        view: AutoCompleteTextView,
        event: MotionEvent,
        helper: DropdownMenuHelper
    ): Boolean {
        // If a tap comes more than 300 ms after the previous one, or earlier than it because the
        // clock moved back, armed is cleared before the dropdown is shown. Returning false leaves
        // the event unconsumed, so the text field still handles it.
        if (event.action == MotionEvent.ACTION_UP) {
            val now = System.currentTimeMillis()
            val diff = now - helper.lastTapTime
            if (diff < 0 || diff > 300) {
                helper.armed = false
            }
            DropdownMenuHelper.showDropdown(helper, view)
            helper.armed = true
            helper.lastTapTime = System.currentTimeMillis()
        }
        return false
    }

    private fun onTouch(
        view: TouchImageView,
        event: MotionEvent,
        last: PointF,
        touch: View
    ): Boolean {
        // Without a drawable there is nothing to pan or draw, so the state is reset and the event
        // is left unconsumed.
        if (view.drawable == null) {
            TouchImageView.setState(view, TouchMode.NONE)
            return false
        }
        if (view.zoomEnabled) view.scaleDetector.onTouchEvent(event)
        view.gestureDetector.onTouchEvent(event)

        val curr = PointF(event.x, event.y)
        val matrix = view.touchMatrix

        // Zoom is handled by the scale detector; this block only pans the image and stops flings.
        if (view.touchState === TouchMode.NONE
            || view.touchState === TouchMode.DRAG
            || view.touchState === TouchMode.FLING
        ) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    last.set(curr)
                    // A new touch stops a running fling at once, so the drag starts from the
                    // image's current position.
                    val fling = view.fling
                    if (fling != null) {
                        TouchImageView.setState(fling.imageView, TouchMode.NONE)
                        fling.scroller.overScroller.forceFinished(true)
                    }
                    TouchImageView.setState(view, TouchMode.DRAG)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (view.touchState === TouchMode.DRAG) {
                        // Pans only along axes where the image is larger than the view, so an
                        // image 500 px wide in a 1080 px view gets no horizontal move. While the
                        // path mask is enabled nothing moves and last is left unchanged.
                        val fixTransX =
                            if (TouchImageView.getImageWidth(view) <= view.viewWidth) 0f else curr.x - last.x
                        val fixTransY =
                            if (TouchImageView.getImageHeight(view) <= view.viewHeight) 0f else curr.y - last.y
                        if (!view.mIsPathMaskEnabled) {
                            matrix.postTranslate(fixTransX, fixTransY)
                            view.fixTranslation()
                            last.set(curr.x, curr.y)
                        }
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    TouchImageView.setState(view, TouchMode.NONE)
                }
            }
        }

        // Strokes are drawn only with one pointer and outside zoom and fling; otherwise a clear
        // task is posted below.
        if (view.drawingEnabled) {
            if (view.touchState !== TouchMode.ZOOM &&
                view.touchState !== TouchMode.FLING &&
                event.pointerCount < 2
            ) {
                val touchX = event.x
                val touchY = event.y
                val action = event.action

                val brushPath = view.brushPath
                when (action) {
                    // The pan block has already set DRAG for this ACTION_DOWN, so the following
                    // moves reach the DRAG branch below.
                    MotionEvent.ACTION_DOWN -> {
                        view.startX = touchX
                        view.startY = touchY
                        view.lastX = touchX
                        view.lastY = touchY
                        brushPath.moveTo(touchX, touchY)
                        view.moveCount = 0
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (view.touchState === TouchMode.DRAG) {
                            view.linePath.reset()
                            view.linePath.moveTo(view.startX, view.startY)
                            view.linePath.lineTo(touchX, touchY)
                            // Uses the previous point as the control point and the midpoint to the
                            // current point as the end, which smooths the stroke. linePath is
                            // rebuilt on each move as one straight segment from the start point.
                            brushPath.quadTo(
                                view.lastX, view.lastY,
                                (touchX + view.lastX) / 2, (touchY + view.lastY) / 2
                            )

                            view.lastX = touchX
                            view.lastY = touchY
                            view.moveCount++

                            if (view.moveCount > view.minMoveCount) {
                                val x = touchX.toInt()
                                val y = touchY.toInt()
                                val bw = view.snapshotWidth
                                val bh = view.snapshotHeight
                                val listener = ViewSnapshotTask(view)
                                val context = view.getContext()
                                // The view must be hosted in an Activity context, or this cast
                                // throws.
                                val window = (context as Activity).getWindow()
                                if (window != null) {
                                    val bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
                                    val viewLocationWindow = IntArray(2)
                                    view.getLocationInWindow(viewLocationWindow)

                                    // Clamp the target area (R) to the bounds of the view
                                    try {
                                        // Centres a bw by bh box on the touch and shifts it inside
                                        // the view. With view width 1000, bw 200 and x 950, tl_x
                                        // is 850 and is clamped to 800, so the box covers
                                        // 800..1000.
                                        var tl_x = x - bw / 2
                                        var tl_y = y - bh / 2
                                        if (tl_x < 0) tl_x = 0
                                        else if (tl_x > view.getWidth() - bw) tl_x =
                                            view.getWidth() - bw
                                        if (tl_y < 0) tl_y = 0
                                        else if (tl_y > view.getHeight() - bh) tl_y =
                                            view.getHeight() - bh
                                        val br_x = tl_x + bw
                                        val br_y = tl_y + bh
                                        // PixelCopy takes window coordinates, so the view's offset
                                        // in the window is added to the view-local box.
                                        val R = Rect(
                                            viewLocationWindow[0] + tl_x,
                                            viewLocationWindow[1] + tl_y,
                                            viewLocationWindow[0] + br_x,
                                            viewLocationWindow[1] + br_y
                                        )

                                        PixelCopy.request(
                                            window, R, bitmap,
                                            PixelCopyListener(
                                                listener, bitmap,
                                                viewLocationWindow, x, y, view
                                            ), Handler()
                                        )
                                    } catch (e: IllegalArgumentException) {
                                        // A rejected copy request is only logged, and the stroke
                                        // continues.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            // A move outside DRAG posts clear task 1 after 200 ms, as cancel and
                            // multi-touch do.
                            Handler().postDelayed(
                                DelayedClearTask(
                                    view, 1
                                ), 200
                            )
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        Handler().postDelayed(
                            DelayedClearTask(
                                view, 1
                            ), 200
                        )
                    }

                    MotionEvent.ACTION_UP -> {
                        // The pan block switched DRAG to NONE on this same ACTION_UP, so a normal
                        // stroke arrives here as NONE. Any other state discards the path.
                        if (view.touchState === TouchMode.NONE) {
                            // A gesture with at most minMoveCount moves counts as a tap, and its
                            // path is dropped.
                            if (view.moveCount <= view.minMoveCount) {
                                view.resetPath()
                            } else {
                                brushPath.lineTo(
                                    view.lastX,
                                    view.lastY
                                )
                                // A new view-sized bitmap replaces any previous cache and receives
                                // either the straight line or the brush path, as straightLine
                                // selects. Clear task 0 follows after 200 ms.
                                view.mDrawingCacheBitmap = Bitmap.createBitmap(
                                    view.getWidth(), view.getHeight(),
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(view.mDrawingCacheBitmap)
                                canvas.drawPath(
                                    if (view.straightLine) view.linePath else brushPath, view.pathPaint
                                )
                                Handler().postDelayed(
                                    DelayedClearTask(
                                        view, 0
                                    ), 200
                                )
                            }
                        } else {
                            view.resetPath()
                        }
                    }
                }

                view.invalidate()
            } else {
                Handler().postDelayed(
                    DelayedClearTask(
                        view, 1
                    ), 200
                )
            }
        }

        // The pan changes were made to touchMatrix in place and take effect only once the matrix
        // is set on the view.
        view.setImageMatrix(matrix)

        // The extra listener sees every event that reaches this point, and the event is reported
        // as consumed.
        view.userTouchListener?.onTouch(touch, event)
        return true
    }
}
