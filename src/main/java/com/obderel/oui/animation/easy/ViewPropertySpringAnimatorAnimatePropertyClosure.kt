/*
 * Invoking this object runs an empty lambda, ignoring the given SpringAnimationConfig.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyClosure :
    (SpringAnimationConfig) -> Unit by ({ })
