/*
 * Shared no-op: calling it with a SpringAnimationConfig changes nothing.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorScaleXClosure :
    (SpringAnimationConfig) -> Unit by ({ })
