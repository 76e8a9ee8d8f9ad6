/*
 * Drives property animations frame by frame on the Choreographer: startAnimation posts one frame
 * callback that, on each vsync, takes the time since the first frame minus paused time and steps
 * the animation infos held in the shared AnimatableStateManager, either all together or one after
 * another. Each step writes a value onto the view and reports progress through onUpdateCallback
 * and completion through onEndCallback. When nothing is left running, the repeat mode decides
 * whether to reset and post again, reverse the list and post again, or cancel. All timing state
 * lives in the state manager, so reset and cancel must clear it before a new pass.
 */
package com.obderel.common.oea.foundation.animation.manager

import android.util.Log
import android.view.Choreographer
import android.view.View
import com.obderel.common.oea.foundation.animation.AnimationInfo
import com.obderel.common.oea.foundation.animation.constants.RepeatMode
import com.obderel.common.oea.foundation.animation.constants.RunMode
import unnamed.setPropertyValue

internal class AnimatableRunner(
    private val stateManager: AnimatableStateManager,
    private val onUpdateCallback: ((String, Any, Float) -> Unit)?,
    private val onEndCallback: ((finished: Boolean, exception: Throwable?) -> Unit)?
) {

    /**
     * The same object is used for every post and removal, so removeFrameCallback in
     * cancelAnimation can find the one that is queued.
     */
    private val frameCallback: Choreographer.FrameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(currentNanos: Long) {
            // For a view animation with no view, the frame returns before any timing or property
            // work.
            if (stateManager.isViewAnimation && stateManager.view == null) {
                Log.i("devlog.101", "view is null")
                return
            }
            // Zero marks "not started": the first frame after a start or reset becomes the time
            // origin, so that frame sees an elapsed time of 0.
            if (stateManager.startTimeNanos == 0L) {
                stateManager.startTimeNanos = currentNanos
            }
            if (stateManager.lastFrameTimeNanos != 0L) {
                // Frame interval in seconds, used only for the log; a gap of 16,666,667 ns gives
                // about 0.0167 s, or about 60 Hz.
                val frameTime = (currentNanos - stateManager.lastFrameTimeNanos) / 1e9f
                val refreshRate = 1.0f / frameTime
                Log.i("devlog.101", "当前刷新率: $refreshRate Hz")
            }
            stateManager.lastFrameTimeNanos = currentNanos
            // 处理暂停逻辑
            if (stateManager.isPaused) {
                // Only the first paused frame records the pause start, so the whole pause is
                // measured from there.
                if (stateManager.pausedTimeNanos == 0L) {
                    stateManager.pausedTimeNanos = currentNanos
                }
                return
            } else if (stateManager.pausedTimeNanos > 0L) {
                // 累加暂停时长
                val pauseDuration = currentNanos - stateManager.pausedTimeNanos
                // On the first frame after resuming, the gap is added; paused at 1.0 s and resumed
                // at 1.5 s adds 0.5 s, so elapsed time carries on from where it stopped.
                stateManager.accumulatedPausedTimeNanos += pauseDuration
                stateManager.pausedTimeNanos = 0L
            }

            // 计算有效经过时间（排除暂停时间）
            val elapsedTime = currentNanos - stateManager.startTimeNanos - stateManager.accumulatedPausedTimeNanos
            when(stateManager.runMode) {
                RunMode.PARALLEL -> {
                    runParallelAnimations(elapsedTime, currentNanos)
                }
                RunMode.SERIAL -> {
                    runSequentialAnimations(elapsedTime, currentNanos)
                }
            }

            // 继续循环或处理完成后再继续
            if (stateManager.hasAnimationNeedToRunning()) {
                // A posted frame callback runs once, so it has to be posted again for every
                // further frame.
                Choreographer.getInstance().postFrameCallback(this)
            } else {
                Choreographer.getInstance().removeFrameCallback(this)
                // LOOP writes each initial value back, REVERSE reverses the list order and writes
                // each target value back, and NORMAL cancels with clearVelocity set to true.
                when(stateManager.repeatMode) {
                    RepeatMode.LOOP -> {
                        Log.i("devlog.101", "触发loop")
                        // 重置状态并再次启动动画
                        resetAnimation(false)
                        Choreographer.getInstance().postFrameCallback(this)
                    }
                    RepeatMode.NORMAL -> {
                        // 清除动画
                        cancelAnimation(true)
                    }
                    RepeatMode.REVERSE -> {
                        Log.i("devlog.101", "触发reverse")
                        // 重置状态并再次启动动画
                        stateManager.animationInfos = stateManager.animationInfos.reversed()
                        resetAnimation(true)
                        Choreographer.getInstance().postFrameCallback(this)
                    }
                }
            }
        }
    }

    private fun runParallelAnimations(
        elapsedTime: Long,
        frameTimeNanos: Long,
    ) {
        val infos = stateManager.animationInfos
        var ranThisFrame = false
        // All animations share one elapsed time; only the running ones are stepped, with callback
        // false so none fires its own end callback.
        infos.forEachIndexed { _, animationInfo ->
            if (animationInfo.isRunning) {
                ranThisFrame = true
                executeAnimation(elapsedTime, animationInfo, frameTimeNanos, false)
            }
        }
        // ranThisFrame makes the end callback fire only on the frame where the last running
        // animation finishes, not on later frames where none are running.
        if (ranThisFrame && infos.none { it.isRunning }) {
            onEndCallback?.invoke(true, null)
        }
    }

    private fun runSequentialAnimations(
        elapsedTime: Long,
        frameTimeNanos: Long,
    ) {
        // -1, set by resetAnimation, means the serial run has not begun.
        if (stateManager.curRunningSequenceAnimIndex == -1) {
            stateManager.curRunningSequenceAnimIndex = 0
        }
        if (stateManager.curRunningSequenceAnimIndex >= stateManager.animationInfos.size) {
            return
        }

        // Speed scales time: with speed 2 and 500 ms elapsed, the animation is checked at 1000 ms.
        val effectiveElapsedTime = (elapsedTime * stateManager.speed).toLong()
        val animationInfo = stateManager.animationInfos[stateManager.curRunningSequenceAnimIndex]
        val finished = animationInfo.isFinishedFromNanos(effectiveElapsedTime)
        animationInfo.isRunning = !finished
        if (finished) {
            // The finished animation gets one last step, which writes its target value, without
            // its own end callback.
            executeAnimation(elapsedTime, animationInfo, frameTimeNanos, false)
            stateManager.curRunningSequenceAnimIndex++
            if (stateManager.curRunningSequenceAnimIndex >= stateManager.animationInfos.size) {
                // After the last animation, the index stays past the end, so later frames return
                // early at the size check.
                onEndCallback?.invoke(true, null)
                return
            }
            if (stateManager.curRunningSequenceAnimIndex < stateManager.animationInfos.size) {
                // 当前动画播放结束，只重置时间相关即可
                stateManager.startTimeNanos = 0L
                stateManager.pausedTimeNanos = 0L
                stateManager.accumulatedPausedTimeNanos = 0L
                stateManager.lastFrameTimeNanos = 0L
            }
            val nextAnimationInfo = stateManager.animationInfos[stateManager.curRunningSequenceAnimIndex]
            // The next animation is stepped at time 0 at once, so its start value is applied on
            // this frame.
            executeAnimation(0L, nextAnimationInfo, frameTimeNanos)
        } else {
            executeAnimation(elapsedTime, animationInfo, frameTimeNanos)
        }
    }

    private fun executeAnimation(
        elapsedTime: Long,
        animationInfo: AnimationInfo<*>,
        frameTimeNanos: Long,
        callback: Boolean = true
    ) {
        // 计算当前进度
        val effectiveElapsedTime = (elapsedTime * stateManager.speed).toLong()
        val interpolatedValue = animationInfo.getValueFromNanos(effectiveElapsedTime)
        val view = stateManager.view
        val property = animationInfo.property
        // -1 marks an animation that has not been drawn yet.
        if (animationInfo.firstFrameTimeNanos == -1L) {
            animationInfo.firstFrameTimeNanos = frameTimeNanos
        }
        val finished = animationInfo.isFinishedFromNanos(effectiveElapsedTime)
        // 更新属性值
        view?.setPropertyValue(property, if (finished) animationInfo.targetValue else interpolatedValue)
        // 记录当前帧时间
        animationInfo.lastFrameTimeNanos = frameTimeNanos
        animationInfo.isRunning = !finished
        val velocityVector = animationInfo.getVelocityVectorFromNanos(effectiveElapsedTime)
        if (finished) {
            if (callback) {
                onEndCallback?.invoke(true, null)
            }
        } else {
            // Only unfinished frames are reported here; the finishing frame reports through
            // onEndCallback at most.
            onUpdateCallback?.invoke(property, interpolatedValue, velocityVector)
        }
    }

    private fun resetAnimation(reverse: Boolean) {
        val view = stateManager.view
        stateManager.animationInfos.forEach {
            view?.setPropertyValue(it.property, if (reverse) it.targetValue else it.initialValue)
            // Each property is first set to its start value for the next pass: the initial value
            // for a loop, the target value for a reverse.
            it.reset(triggerLoop = true, reverse, true)
        }
        stateManager.startTimeNanos = 0L
        stateManager.pausedTimeNanos = 0L
        stateManager.accumulatedPausedTimeNanos = 0L
        stateManager.lastFrameTimeNanos = 0L
        // Zeroing every timestamp and setting the index to -1 makes the next frame start both
        // modes from the beginning.
        stateManager.curRunningSequenceAnimIndex = -1
    }

    /**
     * 启动动画
     */
    fun startAnimation() {
        // Posting once is enough, because the callback posts itself again while animations remain.
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    /**
     * 清除动画
     *
     * @param clearVelocity 是否清除 velocity 信息
     */
    fun cancelAnimation(clearVelocity: Boolean = false) {
        Log.i("devlog.101", "clearAnimation")
        // 停止当前动画循环
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        stateManager.cancelAnimation(clearVelocity)
    }
}
