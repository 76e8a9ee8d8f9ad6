package com.obderel.common.oea.foundation.animation.calculator

/**
 * 一个辅助类，用于将一个 Float 值（位置）和一个 Float 值（速度）打包到一个 Long 中。
 *
 * 高 32 位存储 value (Float bits)
 * 低 32 位存储 velocity (Float bits)
 */
@Suppress("NOTHING_TO_INLINE")
class Motion(val packedValue: Long) {
    /**
     * shr 32 followed by toInt recovers the value bits from the high half.
     */
    inline val value: Float get() = unpackFloat1(packedValue)
    /**
     * toInt keeps only the low 32 bits, which hold the velocity.
     */
    inline val velocity: Float get() = unpackFloat2(packedValue)

    /** 方便地创建一个包含新值和速度的 Motion 实例 */
    fun copy(value: Float = this.value, velocity: Float = this.velocity) =
        Motion(value, velocity)
}
