/*
 * Gives callers one handle over an animation group. runAnimation copies its parameters into a
 * private AnimatableStateManager on the main thread, then builds an AnimatableRunner over that
 * state and the callbacks and starts it. pause, resume and cancelAnimation act on that same state
 * and on the latest runner.
 */
package com.obderel.common.oea.foundation.animation.manager

import android.os.Handler
import android.os.Looper
import android.view.View
import com.obderel.common.oea.foundation.animation.AnimationInfo
import com.obderel.common.oea.foundation.animation.constants.RepeatMode
import com.obderel.common.oea.foundation.animation.constants.RunMode

/**
 * 属性动画管理器。每次用发现需要触发属性动画后，创建一个AnimationManager，
 * 之后这个管理器内的所有动画都由它管理
 */
class AnimationManager {
    /**
     * Created once per manager and reused, so each run overwrites the previous run's fields
     * instead of starting from fresh state.
     */
    private val stateManager = AnimatableStateManager()

    /**
     * Null until the first run reaches internalRunAnimation. Each later run replaces it with a new
     * runner over the same state.
     */
    private var runner: AnimatableRunner? = null

    /**
     * 处理来自android接口的动画调用，不在主线程时切到主线程执行
     * @param mode 属性动画组中 各动画的播放模式 支持PARALLEL/SEQUENTIAL
     * @param onUpdateCallback 每一帧的回调，如果回调的参数传了，则会把动画的属性值回调出去
     * @param onEndCallback 整个动画结束后的回调
     */
    fun runAnimation(
        targetFps: Float,
        view: View?,
        mode: RunMode,
        speed:Float = 1f,
        repeatMode: RepeatMode,
        animationInfos: List<AnimationInfo<*>>,
        onUpdateCallback: ((String, Any, Float) -> Unit)? = null,
        onEndCallback: ((Boolean, Throwable?) -> Unit)? = null,
    ) {
        if (android.os.Looper.getMainLooper().thread != Thread.currentThread()) {
            val handler = Handler(Looper.getMainLooper())
            // Posting makes the start asynchronous, and the call returns before any state is set.
            // On a fresh manager, a cancelAnimation made right after it finds runner still null
            // and does nothing.
            handler.post {
                internalRunAnimation(targetFps,view,mode,speed,repeatMode,animationInfos,onUpdateCallback,onEndCallback)
            }
        } else {
            internalRunAnimation(targetFps,view,mode,speed,repeatMode,animationInfos,onUpdateCallback,onEndCallback)
        }
    }

    /**
     * 实际执行动画的函数。
     */
    private fun internalRunAnimation(
        targetFps: Float,
        view: View?,
        mode: RunMode,
        speed:Float = 1f,
        repeatMode: RepeatMode,
        animationInfos: List<AnimationInfo<*>>,
        onUpdateCallback: ((String, Any, Float) -> Unit)? = null,
        onEndCallback: ((Boolean, Throwable?) -> Unit)? = null
    ){
        stateManager.apply {
            this.targetFps = targetFps
            this.runMode = mode
            this.repeatMode = repeatMode
            this.animationInfos = animationInfos
            this.view = view
            this.speed = speed
        }

        runner = AnimatableRunner(stateManager, onUpdateCallback,onEndCallback)
        runner?.startAnimation()
    }

    fun pause(){
        stateManager.pause()
    }

    fun resume(){
        // Without this check, a resume on an animation that is not paused would call
        // startAnimation again on the runner.
        if (!stateManager.isPaused) return
        stateManager.resume()
        runner?.startAnimation()
    }

    fun cancelAnimation(clearVelocity: Boolean = false) {
        // Does nothing while runner is null, that is, before the first run has reached the main
        // thread.
        runner?.cancelAnimation(clearVelocity)
    }
}
