package com.obderel.common.oea.foundation.animation.calculator

private const val VelocityThresholdMultiplier = 62.5

/**
 * 一种“标记值”，用于指示在 Motion（运动）计算中，某个参数（如阻尼比或固有频率）尚未设置。
 */
val UNSET: Float = Float.MAX_VALUE

/** 将两个 Float 打包成一个 Long */
fun Motion(value: Float, velocity: Float): Motion {
    // The mask keeps velocity in the low 32 bits. Without it, a negative bit pattern sign-extends
    // and overwrites the value in the high half.
    return Motion(
        (value.toRawBits().toLong() shl 32) or (velocity.toRawBits().toLong() and 0xFFFFFFFFL)
    )
}

/** 从 Long 的高 32 位解包出第一个 Float */
@Suppress("NOTHING_TO_INLINE")
inline fun unpackFloat1(value: Long) =
    Float.fromBits((value shr 32).toInt())

/** 从 Long 的低 32 位解包出第二个 Float */
@Suppress("NOTHING_TO_INLINE")
inline fun unpackFloat2(value: Long) =
    Float.fromBits(value.toInt())
