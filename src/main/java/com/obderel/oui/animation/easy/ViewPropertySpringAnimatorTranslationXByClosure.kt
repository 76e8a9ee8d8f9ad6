/*
 * Shared no-op handler: invoking it with a SpringAnimationConfig does nothing.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorTranslationXByClosure :
    (SpringAnimationConfig) -> Unit by ({ })
