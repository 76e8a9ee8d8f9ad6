/*
 * Chooses whether a group of animations runs together or one after another.
 */
package com.obderel.common.oea.foundation.animation.constants

enum class RunMode {
    // 并行，同时执行多个动画，每一个动画的特征可能不相同
    PARALLEL,
    // 串行，依次执行这些动画
    SERIAL
}
