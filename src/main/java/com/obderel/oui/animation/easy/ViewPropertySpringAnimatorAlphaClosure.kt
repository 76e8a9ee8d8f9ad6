/*
 * Singleton function whose body is empty, so the passed SpringAnimationConfig stays untouched.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorAlphaClosure :
    (SpringAnimationConfig) -> Unit by ({ })
