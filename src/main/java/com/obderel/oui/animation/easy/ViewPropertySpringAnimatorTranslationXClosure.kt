/*
 * Singleton whose delegated lambda is empty, leaving the SpringAnimationConfig unchanged.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorTranslationXClosure :
    (SpringAnimationConfig) -> Unit by ({ })
