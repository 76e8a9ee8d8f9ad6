/*
 * Invoking this object runs an empty lambda and ignores its SpringAnimationConfig.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorRotationYByClosure :
    (SpringAnimationConfig) -> Unit by ({ })
