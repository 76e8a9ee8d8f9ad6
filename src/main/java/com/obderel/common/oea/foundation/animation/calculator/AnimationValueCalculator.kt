package com.obderel.common.oea.foundation.animation.calculator

import com.obderel.common.oea.foundation.animation.spec.AnimationSpec

/**
 * 接口：用于封装动画数值计算策略的接口。
 * * T: 动画数值类型 (Float 或 Int)。
 */
interface AnimationValueCalculator<T> {

    /**
     * 根据播放时间和数值参数，计算当前帧的属性值。
     */
    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: T,
        targetValue: T,
        initialVelocity: Float, // 始终使用 Float 作为速度单位
        spec: AnimationSpec<T> // 使用泛型 Spec
    ): T

    /**
     * 计算当前帧的属性速度。
     */
    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: T,
        targetValue: T,
        initialVelocity: Float,
        spec: AnimationSpec<T>
    ): Float

    /**
     * 检查动画是否结束。
     */
    fun isFinishedFromNanos(
        playTimeNanos: Long,
        durationNanos: Long,
        spec: AnimationSpec<T>
    ): Boolean
}
