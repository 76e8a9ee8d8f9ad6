/*
 * Cross-fades from one drawable to another, with the animation driven from draw() itself.
 * startTransition and reverseTransition set the alpha endpoints and move to a starting state. The
 * next draw records the start time. Each later draw computes an interpolated alpha and invalidates
 * itself until the duration has passed. resetTransition and showSecondLayer jump straight to the
 * first or second drawable without animating.
 */
package com.obderel.oui.oswitch

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import kotlin.math.max

class CustomTransitionDrawable(
    private val startDrawable: Drawable,
    private val endDrawable: Drawable
) : Drawable() {
    /**
     * Maps the elapsed fraction to fade progress; the default AccelerateInterpolator squares t, so
     * halfway through a fade gives progress 0.25.
     */
    private var interpolator: Interpolator = AccelerateInterpolator()

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    /**
     * When false, the start drawable stays fully opaque under the fading-in end drawable instead
     * of fading out.
     */
    @get:JvmName("isCrossFadeEnabled")
    var crossFadeEnabled = true
    /**
     * Alpha of the end layer, from 0 to 255; at rest, 0 means only the start drawable is drawn and
     * 255 means only the end drawable.
     */
    private var currentAlpha = 0
    private var duration = 0
    private var startTime = 0L

    /**
     * STATE_STARTING leaves startTime to be recorded on the first draw, so the fade is timed from
     * when frames begin rather than from the call.
     */
    private var currentState = STATE_IDLE
    private var fromAlpha = 0
    private var toAlpha = 0

    private var isReverse = false

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_STARTING = 1
        private const val STATE_RUNNING = 2
    }

    fun startTransition(durationMillis: Int) {
        fromAlpha = 0
        toAlpha = 255
        currentAlpha = 0
        duration = durationMillis
        isReverse = false
        currentState = STATE_STARTING
        invalidateSelf()
    }

    fun reverseTransition(durationMillis: Int) {
        val now = SystemClock.uptimeMillis()
        // With no fade in progress, a full fade back from the end drawable to the start drawable
        // begins.
        if (currentState != STATE_RUNNING || now - startTime > duration) {
            fromAlpha = 255
            toAlpha = 0
            currentAlpha = 255
            duration = durationMillis
            isReverse = true
            currentState = STATE_STARTING
            invalidateSelf()
            return
        }

        // A fade is still running, so its direction flips and it continues from the current alpha.
        isReverse = !isReverse

        fromAlpha = currentAlpha
        toAlpha = if (isReverse) 0 else 255

        val elapsed = (now - startTime).toInt()
        // Going back takes as long as the fade has already run, and going forward again takes what
        // is left: a 300 ms fade reversed after 100 ms fades back over 100 ms.
        duration = if (isReverse) elapsed else duration - elapsed

        currentState = STATE_STARTING
        invalidateSelf()
    }

    fun resetTransition() {
        currentAlpha = 0
        currentState = STATE_IDLE
        invalidateSelf()
    }

    fun showSecondLayer() {
        currentAlpha = 255
        currentState = STATE_IDLE
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {

        when (currentState) {
            STATE_STARTING -> {
                // The first frame only records the start time and draws at the starting alpha.
                startTime = SystemClock.uptimeMillis()
                currentState = STATE_RUNNING
            }

            STATE_RUNNING -> {
                val now = SystemClock.uptimeMillis()
                val elapsed = now - startTime

                if (elapsed >= duration) {
                    currentAlpha = toAlpha
                    currentState = STATE_IDLE
                } else {
                    // Example: with duration 300 and elapsed 150, t is 0.5, which the default
                    // interpolator turns into 0.25, so a 0 to 255 fade draws alpha 63 after
                    // truncation.
                    val t = elapsed.toFloat() / duration
                    val alpha = interpolator.getInterpolation(t)
                    currentAlpha = fromAlpha + ((toAlpha - fromAlpha) * alpha).toInt()
                }
            }
        }

        val alpha = currentAlpha

        // While starting or running, both layers are drawn blended, and a running fade keeps
        // requesting frames until its duration is reached.
        if (currentState != STATE_IDLE) {
            drawWithAlpha(canvas, alpha)
            if (currentState == STATE_RUNNING) {
                invalidateSelf()
            }
        } else {
            // At rest, the two endpoint values draw a single drawable, and any other value still
            // draws both layers blended.
            when (alpha) {
                0 -> {
                    startDrawable.bounds = bounds
                    startDrawable.draw(canvas)
                }

                255 -> {
                    endDrawable.bounds = bounds
                    endDrawable.draw(canvas)
                }

                else -> drawWithAlpha(canvas, alpha)
            }
        }
    }

    private fun drawWithAlpha(canvas: Canvas, alpha: Int) {
        startDrawable.bounds = bounds
        endDrawable.bounds = bounds

        // The start layer's alpha is changed only for this draw and then set back to 255; the end
        // layer is skipped while fully transparent.
        if (crossFadeEnabled) startDrawable.alpha = 255 - alpha
        startDrawable.draw(canvas)
        if (crossFadeEnabled) startDrawable.alpha = 255

        if (alpha > 0) {
            endDrawable.alpha = alpha
            endDrawable.draw(canvas)
            endDrawable.alpha = 255
        }
    }

    /**
     * Forwards the alpha to both layers and keeps no alpha of its own.
     */
    override fun setAlpha(alpha: Int) {
        startDrawable.alpha = alpha
        endDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        startDrawable.colorFilter = colorFilter
        endDrawable.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the two layers are blended with partial alpha.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Sized to fit the larger of the two drawables in each dimension.
     */
    override fun getIntrinsicWidth() = max(startDrawable.intrinsicWidth, endDrawable.intrinsicWidth)
    override fun getIntrinsicHeight() =
        max(startDrawable.intrinsicHeight, endDrawable.intrinsicHeight)
}
