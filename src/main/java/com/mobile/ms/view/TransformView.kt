/*
 * Turns raw touches into callbacks on an OnPipTouchListener. A one-finger down within 20 px of a
 * corner fires that corner's callback, one finger drives down, move and up, and two fingers report
 * scale and rotation deltas. onTouchEvent routes each event to a handler. The multiTouch flag, set
 * once a second pointer appears, makes single-pointer events wait until the final lift, which then
 * reports onUp. The span fields carry the previous two-finger state, so each onScale is relative
 * to the last move.
 */
package com.mobile.ms.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class TransformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 5f
    }

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.RED
    }

    // Touch radius around each corner that counts as a corner tap
    private val cornerRadius = 20f

    /**
     * Distance in pixels between the two pointers, seeded on the second pointer's down and
     * replaced after every two-finger move.
     */
    private var lastSpan = 0.0
    private var currentSpan = 0.0
    /**
     * Pointer 0 minus pointer 1 offset from the previous two-finger event, used to measure
     * rotation.
     */
    private val lastSpanVector = PointF()
    private var multiTouch = false

    /**
     * Path length of the current one-finger drag, reset to 0 on up.
     */
    private var totalDistance = 0.0

    private var touchX = 0f

    private var touchY = 0f
    /**
     * Both points are reused: lastTouch is overwritten right after onMove returns, so a listener
     * must copy them rather than keep them.
     */
    private val lastTouch = PointF(0f, 0f)
    private val currentTouch = PointF(0f, 0f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private var pipListener: OnPipTouchListener? = null

    /**
     * Returning false here, with no listener or with more than two pointers, leaves the event
     * unconsumed; on a down event this also means the rest of that gesture is not delivered to
     * this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (pipListener == null) {
            return false
        }
        val pointerCount = event.pointerCount
        if (pointerCount > 2)
            return false

        // A corner tap consumes the down, so no onDown is sent for it.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN
            && pointerCount == 1) {
            multiTouch = false
            if (handleCornerTap(event.x, event.y)) {
                return true
            }
        }

        // A pointer-up with two pointers still lands in handleMultiTouch, which ignores it.
        if (pointerCount == 2) {
            multiTouch = true
            handleMultiTouch(event)
        } else {
            handleSingleTouch(event)
        }
        return true
    }

    private fun handleCornerTap(x: Float, y: Float): Boolean {

        // Corners are checked in this order, so in a view narrower than 40 px a tap near two
        // corners goes to the earlier one: with width 30, a tap at (15,0) is 15 px from both top
        // corners and fires onDelete.
        if (isWithinRadius(x, y, 0f, 0f)) {
            // Top Left corner
            pipListener?.onDelete()
            return true
        } else if (isWithinRadius(x, y, width.toFloat(), 0f)) {
            // Top Right corner
            pipListener?.onTopRightTap()
            return true
        } else if (isWithinRadius(x, y, 0f, height.toFloat())) {
            // Bottom Left corner
            pipListener?.onBottomLeftTap()
            return true
        } else if (isWithinRadius(x, y, width.toFloat(), height.toFloat())) {
            // Bottom Right corner
            pipListener?.onBottomRightTap()
            return true
        }
        return false
    }

    private fun isWithinRadius(x: Float, y: Float, centerX: Float, centerY: Float): Boolean {
        val radius = cornerRadius
        // Squared distances avoid a square root: a tap at (12,16) from the top-left corner gives
        // 144+256=400, which equals 20², so it counts.
        val distanceSquared = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)
        return distanceSquared <= radius * radius
    }

    private fun handleSingleTouch(event: MotionEvent) {
        // After a two-finger gesture, leftover one-finger moves are dropped and only the final
        // lift is reported.
        if (multiTouch) {
            if (event.action == MotionEvent.ACTION_UP) {
                multiTouch = false
                pipListener!!.onUp(PointF(event.x, event.y))
            }
            return
        }
        touchX = event.x
        touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch.set(touchX, touchY)
                pipListener!!.onDown(PointF(touchX, touchY))
            }
            MotionEvent.ACTION_MOVE -> {
                // Each move adds its straight-line step, e.g. from (0,0) to (3,4) adds 5.
                totalDistance += sqrt(((touchX - lastTouch.x).pow(2) + (touchY - lastTouch.y).pow(2)).toDouble()).toFloat()
                currentTouch.set(touchX, touchY)
                pipListener!!.onMove(lastTouch,currentTouch)
                lastTouch.set(touchX, touchY)
            }
            MotionEvent.ACTION_UP -> {
                val finalTouch = PointF(touchX, touchY)
                pipListener!!.onUp(finalTouch)
                totalDistance = 0.0
            }
        }
    }

    private fun handleMultiTouch(event: MotionEvent) {
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            // Start Scaling/Rotating
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            lastSpan = sqrt((x * x + y * y).toDouble())
            lastSpanVector.set(x, y)
        } else if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            // atan2 receives x before y, so the angle is measured from the Y axis; only the
            // difference of two such angles is passed on.
            val prevAngle =
                Math.toDegrees(atan2(lastSpanVector.x.toDouble(), lastSpanVector.y.toDouble()))
                    .toFloat()
            val currentAngle = Math.toDegrees(
                atan2(
                    (event.getX(0) - event.getX(1)).toDouble(),
                    (event.getY(0) - event.getY(1)).toDouble()
                )
            ).toFloat()
            currentSpan = sqrt((x * x + y * y).toDouble())

            // Ratio to the previous move, not to the gesture start: a span going from 100 to 150
            // yields 1.5.
            val scale = (currentSpan / lastSpan).toFloat()
            val angle = currentAngle - prevAngle

            pipListener?.onScale(scale, angle)

            lastSpan = currentSpan
            lastSpanVector.set(x, y)
        }
    }

    /**
     * Passing null makes onTouchEvent consume nothing.
     */
    fun setOnPipTouchListener(listener: OnPipTouchListener?) {
        pipListener = listener
    }

    companion object

    interface OnPipTouchListener {
        fun onDown(point: PointF)
        fun onMove(lastPoint: PointF, currentPoint: PointF)

        fun onUp(point: PointF)
        fun onScale(scale: Float, angle: Float)

        /**
         * Fired by a tap near the top-left corner.
         */
        fun onDelete()
        fun onTopRightTap()
        fun onBottomLeftTap()
        fun onBottomRightTap()
    }
}
