package com.obderel.common.oea.foundation.animation.token

/**
 * Easing 用于定义动画的插值：将输入的进度 fraction 映射为输出的进度。
 *
 * 实现示例：
 * class AtomicEase : Easing {
 * override fun transform(fraction: Float): Float {
 *     return if (fraction <= 0.5f) {
 *     2f * fraction * fraction
 * } else {
 *     -2f * fraction * fraction + 4f * fraction - 1f
 * }
 * }
 * }
 * */
fun interface Easing {
    /**
     * 输入 fraction：动画进度
     * 输出：插值后的进度
     * */
    fun transform(fraction: Float): Float
}
