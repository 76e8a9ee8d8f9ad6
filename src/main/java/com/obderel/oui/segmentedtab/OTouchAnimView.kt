/*
 * Base layout that runs a press effect from its own touch dispatch. A down event animates a shared
 * value toward 1 over a short time, and an up or cancel event animates it back toward 0 more
 * slowly. Each new animation starts from the current value and detaches and cancels the other one,
 * so a quick release turns back from wherever the press had reached. Subclasses apply the value in
 * onTouchAnimUpdate and can block animation through canPerFormAnim.
 */
package com.obderel.oui.segmentedtab

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout

/**
 * View 触摸形变弹出动画基类
 *
 */
abstract class OTouchAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "TouchAnimView"

        const val PRESS_ANIM_SCENE_RELEASE = "release_anim"
        const val PRESS_ANIM_SCENE_PRESS = "press_anim"

        /** 按下后的 alpha 值 */
        private const val ALPHA_ON_PRESS = 0.5f

        /**
         * 动画插值器的进度获取函数
         *
         * @param fraction 进度
         * @return 渐变透明度值
         */
        fun getAnimatedPressAlpha(fraction: Float) = 1 - ALPHA_ON_PRESS * fraction

    }
    /** 动画监听变量，为 1 按压结束，为 0 回到初始状态 */
    private var animValue = 0f
    /** 放开后动画 */
    private var releaseAnimator: ValueAnimator? = null
    /** 按下后动画 */
    private var pressAnimator: ValueAnimator? = null

    abstract fun onTouchAnimUpdate(animFraction: Float, scene: String)

    abstract fun canPerFormAnim(): Boolean

    /**
     * The animations start before normal dispatch, and the result of super is returned, so the
     * press effect does not change whether the event is handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startPressAnim()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                startReleaseAnim()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /** 执行按下动画 */
    private fun startPressAnim() {
        if (!canPerFormAnim()) return
        // The release animation's listeners are removed so that it stops writing animValue, and
        // the press then starts from the value that animation had reached.
        releaseAnimator?.removeAllUpdateListeners()
        releaseAnimator?.cancel()
        pressAnimator?.cancel()
        pressAnimator = ValueAnimator.ofFloat(animValue, 1f).apply {
            // Pressing takes 50 ms and releasing takes 200 ms; both start from animValue, so a
            // release at 0.6 animates from 0.6 to 0 over the full 200 ms.
            duration = 50
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                animValue = animator.animatedValue as Float
                onTouchAnimUpdate(animValue, PRESS_ANIM_SCENE_PRESS)
            }
        }
        pressAnimator !!.start()
    }

    /** 执行按下放开动画 */
    private fun startReleaseAnim() {
        if (! canPerFormAnim()) return

        pressAnimator?.removeAllUpdateListeners()
        pressAnimator?.cancel()

        releaseAnimator?.cancel()
        releaseAnimator = ValueAnimator.ofFloat(animValue, 0f).apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                animValue = animator.animatedValue as Float
                onTouchAnimUpdate(animValue, PRESS_ANIM_SCENE_RELEASE)
            }
        }
        releaseAnimator !!.start()
    }

    /** 动画在执行中 */
    fun isAnimRunning() = pressAnimator?.isRunning == true || releaseAnimator?.isRunning == true

    /**
     * Cancels both animations mid-way, leaving animValue at the last value it reached.
     */
    fun cancelAnim() {
        pressAnimator?.cancel()
        releaseAnimator?.cancel()
    }
}
