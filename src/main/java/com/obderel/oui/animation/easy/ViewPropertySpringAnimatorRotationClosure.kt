/*
 * Singleton whose delegated lambda is empty, leaving the SpringAnimationConfig unchanged.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorRotationClosure :
    (SpringAnimationConfig) -> Unit by ({ })
