/*
 * Reusable empty handler: takes a SpringAnimationConfig and changes nothing in it.
 */
package com.obderel.oui.animation.easy

internal object ViewPropertySpringAnimatorAnimatePropertyByClosure2 :
    (SpringAnimationConfig) -> Unit by ({ })
