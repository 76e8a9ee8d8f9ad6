/*
 * No-op SpringAnimationConfig consumer; calling it has no observable effect.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorRotationXByClosure :
    (SpringAnimationConfig) -> Unit by ({ })
