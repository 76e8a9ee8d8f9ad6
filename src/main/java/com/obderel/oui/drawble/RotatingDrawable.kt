/*
 * Wraps another drawable and spins it around the center of its bounds, one turn per second, while
 * running. start drives a looping 0 to 360 ValueAnimator whose updates store the angle and
 * invalidate the drawable. draw rotates the canvas by that angle before drawing the wrapped
 * drawable. stop clears the update listeners and cancels the animator.
 */
package com.obderel.oui.drawble

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.appcompat.graphics.drawable.DrawableWrapper

/**
 * 持续旋转的Drawable
 */
open class RotatingDrawable(drawable: Drawable) : DrawableWrapper(drawable), Animatable {

    private var isRunning = false

    /**
     * 旋转角度
     */
    private var rotate = 0f

    /**
     * 放大比例
     */
    var targetScale = 0f

    /**
     * 旋转的动画控制器
     */
    private val valueAnimator = ValueAnimator.ofInt(0, 360)

    val IDENTITY = Matrix()

    /**
     * 在drawable的bounds改变时回调
     * @param bounds 改变后的bounds
     */
    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        // targetScale fits the wrapped drawable's intrinsic size to the shorter side: bounds of
        // 100x200 with an intrinsic width of 50 give 2.0.
        if (bounds != null) {
            if (bounds.width() < bounds.height()) {
                targetScale = bounds.width().toFloat() / wrappedDrawable.intrinsicWidth
            } else {
                targetScale = bounds.height().toFloat() / wrappedDrawable.intrinsicHeight
            }
        }
    }

    /**
     * drawable绘制时回调
     * @param canvas 画图中使用的Canvas
     */
    override fun draw(canvas: Canvas) {
        if (wrappedDrawable == null) {
            return
        }
        // save and restore keep the rotation from affecting whatever the canvas draws next.
        canvas.save()
        canvas.rotate(
                rotate,
                (bounds.left + bounds.right) / 2f,
                (bounds.top + bounds.bottom) / 2f
        )
        wrappedDrawable.draw(canvas)
        canvas.restore()
    }

    /**
     * 开始动画，实现旋转
     */
    override fun start() {
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 1000
        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener {
            // The animator yields Int degrees, so the angle steps in whole degrees, for example 90
            // a quarter second in.
            rotate = it.animatedValue as Int * 1f
            invalidateSelf()
        }
        valueAnimator.start()
        isRunning = true
    }

    /**
     * 停止动画
     */
    override fun stop() {
        isRunning = false
        // Removing listeners here means a later start, which adds its own listener, does not stack
        // a second one on the same animator.
        valueAnimator.removeAllUpdateListeners()
        valueAnimator.cancel()
    }

    override fun isRunning(): Boolean {
        return isRunning
    }
}
