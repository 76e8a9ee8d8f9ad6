/*
 * Singleton function with an empty body; the given SpringAnimationConfig stays untouched.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorScaleYByClosure :
    (SpringAnimationConfig) -> Unit by ({ })
