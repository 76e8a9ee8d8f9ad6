/*
 * Stateless function object that accepts a SpringAnimationConfig and performs no work.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorRotationYClosure :
    (SpringAnimationConfig) -> Unit by ({ })
