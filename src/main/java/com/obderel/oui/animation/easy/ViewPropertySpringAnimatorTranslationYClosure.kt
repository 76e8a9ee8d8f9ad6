/*
 * Stateless function object that accepts a SpringAnimationConfig and performs no work.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorTranslationYClosure :
    (SpringAnimationConfig) -> Unit by ({ })
