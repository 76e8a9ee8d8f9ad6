/*
 * Reusable empty handler taking a SpringAnimationConfig and doing nothing with it.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorRotationXClosure :
    (SpringAnimationConfig) -> Unit by ({ })
