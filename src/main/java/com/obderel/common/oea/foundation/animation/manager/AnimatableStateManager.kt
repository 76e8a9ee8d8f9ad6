/*
 * Holds the mutable state of one animation group: the timing fields, the pause flag, the speed,
 * the run and repeat modes, the animation list and a weakly held target view. Callers write these
 * fields and read them back. cancelAnimation returns the run-related fields to their starting
 * values but keeps the modes, the target FPS and the list.
 */
package com.obderel.common.oea.foundation.animation.manager

import android.view.View
import com.obderel.common.oea.foundation.animation.AnimationInfo
import com.obderel.common.oea.foundation.animation.constants.RepeatMode
import com.obderel.common.oea.foundation.animation.constants.RunMode
import java.lang.ref.WeakReference

/**
 * 管理和维护属性动画的状态
 */
internal class AnimatableStateManager {
    /** 目标FPS */
    var targetFps = 60f
    /** 刷新率 */
    private var refreshRate = 0f
    /** 动画运行模式 */
    var runMode: RunMode = RunMode.PARALLEL
    /** 动画重复模式 */
    var repeatMode: RepeatMode = RepeatMode.NORMAL
    /** 动画列表 */
    var animationInfos: List<AnimationInfo<*>> = emptyList()
    /** 当前顺序动画运行到了第几个，-1 表示没有顺序动画在运行 */
    var curRunningSequenceAnimIndex = -1
    /** 开始时间 */
    var startTimeNanos: Long = 0
    /** 上一帧的时间 */
    var lastFrameTimeNanos: Long = 0
    /** 是否是动画作用于View */
    var isViewAnimation: Boolean = true
    /** 是否暂停了 */
    private var isPausedFlag = false
    /** 开始暂停时的时间 */
    var pausedTimeNanos: Long = 0

    /** 暂停的总时间 */
    var accumulatedPausedTimeNanos: Long = 0

    /** 动画作用到的View */
    private var viewWeakReference: WeakReference<View?>? = null

    var view: View?
        get() = viewWeakReference?.get()
        set(value) {
            // A null view marks the run as not a view animation. The null is still wrapped, so the
            // getter returns null either way.
            isViewAnimation = value != null
            viewWeakReference = WeakReference(value)
        }

    /**
     * 控制动画播放倍速
     *
     * ！！！集中让所有动画都设置为倍速
     */
    var speed = 1f

    /**
     * 动画是否是暂停的
     */
    val isPaused: Boolean
        get() = isPausedFlag

    /**
     * 暂停所有动画
     */
    fun pause(){
        // Only the flag flips here; pausedTimeNanos is not written.
        isPausedFlag = true
    }

    /**
     * 取消暂停
     */
    fun resume(){
        if (isPausedFlag){
            isPausedFlag = false
        }
    }

    /**
     * 取消动画，并可选地重置速度
     */
    fun cancelAnimation(clearVelocity: Boolean = false) {
        // Clearing drops the view, so the getter returns null afterwards, while isViewAnimation
        // keeps its last value.
        viewWeakReference?.clear()
        animationInfos.forEach {
            // Each info keeps its property info and its target. Its velocity is reset only when
            // clearVelocity is true.
            it.reset(
                clearPropertyInfo = false,
                forgetTarget = false,
                isResetVelocity = clearVelocity,
            )
        }
        startTimeNanos = 0L
        curRunningSequenceAnimIndex = -1
        speed = 1f
        isPausedFlag = false
        pausedTimeNanos = 0
        accumulatedPausedTimeNanos = 0
    }

    /** 属性动画组中是否有正在运行的动画 */
    fun hasAnimationNeedToRunning(): Boolean =
        animationInfos.any { it.isRunning }
}
